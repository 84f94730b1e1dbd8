package com.pelsarel.pixymain;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in's jar in the stand-in server, as the README does, and drives it by console lines. */
class PixyMainTest
{
    @TempDir
    Path dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private String started;

    @BeforeEach
    void start() throws Exception
    {
        Path classes = Paths.get("target/classes");
        Path plugins = Files.createDirectories(dir.resolve("plugins"));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(plugins.resolve("pixymain.jar")));
             Stream<Path> files = Files.walk(classes))
        {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
            {
                jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, jar);
            }
        }
        server = new Server(dir.toFile(), new PrintStream(out, true, "UTF-8"));
        server.start();
        started = new String(out.toByteArray(), UTF_8);
    }

    /** What the console lines print. */
    private String lines(String... lines)
    {
        out.reset();
        for (String line : lines)
        {
            server.dispatch(line);
        }
        return new String(out.toByteArray(), UTF_8);
    }

    private String file(String name) throws IOException
    {
        return new String(Files.readAllBytes(dir.resolve("plugins").resolve(name)), UTF_8);
    }

    private void editConfig(String from, String to) throws IOException
    {
        Path config = dir.resolve("plugins/PixyMain/config.yml");
        Files.write(config, file("PixyMain/config.yml").replace(from, to).getBytes(UTF_8));
    }

    @Test
    void startWritesTheFilesAndCreatesMetrics() throws IOException
    {
        assertTrue(started.contains("[Server] [PixyMain] Starting up..."), started);
        assertTrue(started.contains("[Server] [PixyMain] Is ready!"), started);
        assertTrue(file("PixyMain/config.yml").contains("version: '1.0'"));
        assertTrue(Files.exists(dir.resolve("plugins/PixyMain/spawners.yml")));
        assertTrue(Files.exists(dir.resolve("plugins/PixyMain/spawnersholo.yml")));
        assertTrue(file("bStats/config.yml").contains("serverUuid"));
    }

    @Test
    void helpForNoArgumentHelpAndAnythingElse()
    {
        String printed = lines("join Alex op", "Alex /pixy", "Alex /pixy help", "Alex /pixy anything");
        assertEquals(3, printed.split("\\[Alex\\] \\[PixyMain v1.0\\] Help:", -1).length - 1, printed);
        assertEquals(3, printed.split("\\[Alex\\] /getspawner - gives spawner.", -1).length - 1, printed);
    }

    @Test
    void about()
    {
        String printed = lines("join Alex op", "Alex /pixy about");
        assertTrue(printed.contains("[Alex] [PixyMain] This plugin was created by MarlowQuinn"), printed);
        assertTrue(printed.contains("[Alex] [PixyMain] I've put a lot of work into this plugin"), printed);
    }

    @Test
    void checkConfigOfTheWrittenConfig()
    {
        assertTrue(lines("join Alex op", "Alex /pixy checkconfig").contains("[Alex] [PixyMain] Config is correct!"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws IOException
    {
        lines("join Alex op");
        editConfig("requiressilktouch: true", "requiressilktouch: maybe");
        String printed = lines("Alex /pixy reload", "Alex /pixy checkconfig");
        assertTrue(printed.contains("[Alex] [PixyMain] Config was reloaded!"), printed);
        assertTrue(printed.contains("[Alex] [PixyMain] Bad requiressilktouch value"), printed);
    }

    @Test
    void checkConfigReportsTheOtherBadValues() throws IOException
    {
        lines("join Alex op");
        editConfig("version: '1.0'", "version: '0.9'");
        assertTrue(lines("Alex /pixy reload", "Alex /pixy checkconfig").contains("[Alex] [PixyMain] Bad version!"));
        editConfig("version: '0.9'", "version: '1.0'");
        editConfig("canremovewithoutsilktouch: false", "canremovewithoutsilktouch: 1");
        String printed = lines("Alex /pixy reload", "Alex /pixy checkconfig");
        assertTrue(printed.contains("[Alex] [PixyMain] Bad canremovewithoutsilktouch value"), printed);
    }

    @Test
    void spawnerByName()
    {
        String printed = lines("join Alex op", "Alex /getspawner blaze", "inv Alex");
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"BLAZE Spawner\" BLAZE"), printed);
    }

    @Test
    void unknownNameGivesTheZombieDefault()
    {
        String printed = lines("join Alex op", "Alex /getspawner nosuchmob", "inv Alex");
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"Zombie Spawner\" ZOMBIE"), printed);
    }

    @Test
    void guiGivesTheClickedSpawnerAndCloses()
    {
        String printed = lines("join Alex op", "Alex /getspawner", "inv Alex");
        assertTrue(printed.contains("view \"Page 1 | Select spawner type\", 54 slots"), printed);
        assertTrue(printed.contains("view slot 44: 1 SPAWNER \"SPIDER Spawner\" SPIDER"), printed);
        printed = lines("Alex click 1", "inv Alex");
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"BLAZE Spawner\" BLAZE"), printed);
        assertFalse(printed.contains("view"), printed);
    }

    @Test
    void guiPagesChangeBothWays()
    {
        String printed = lines("join Alex op", "Alex /getspawner", "Alex click 53", "inv Alex");
        assertTrue(printed.contains("view \"Page 2 | Select spawner type\", 54 slots"), printed);
        assertTrue(lines("Alex click 45", "inv Alex").contains("view \"Page 1 | Select spawner type\""));
        printed = lines("Alex click 53", "Alex click 14", "inv Alex");
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"ZOMBIE_VILLAGER Spawner\" ZOMBIE_VILLAGER"), printed);
        assertFalse(printed.contains("view"), printed);
    }

    @Test
    void playerWithoutPermissionsIsRefused()
    {
        String printed = lines("join Bob", "Bob /pixy about", "Bob /pixy help", "Bob /pixy checkconfig",
                "Bob /pixy reload", "Bob /getspawner blaze", "inv Bob");
        for (String node : new String[] { "pixy.help", "pixy.checkconfig", "pixy.reload", "pixy.getspawner" })
        {
            assertTrue(printed.contains("[Bob] [PixyMain] Missing " + node + " permission node."), printed);
        }
        assertFalse(printed.contains("Bob slot"), printed);
        assertFalse(printed.contains("This plugin was created"), printed);
    }

    @Test
    void stopDisables()
    {
        out.reset();
        server.stop();
        assertTrue(new String(out.toByteArray(), UTF_8).contains("[Server] [PixyMain] Disabled..."));
    }
}
