/*
 * Tests the built plug-in end to end. Before each test, it packs the compiled classes under
 * target/classes into plugins/pixymain.jar inside a fresh temporary folder, then starts a Server
 * there with its console captured in out. Each test drives the server through lines(), which runs
 * console lines and returns only what they printed. The tests check that output, the startup text
 * kept in started, and the YAML files the plug-in writes under plugins/PixyMain. Tests that need a
 * different start first call server.stop() and then startServer() again, which reuses the same
 * folder and jar.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.UpdateServer;

/** Starts the plug-in's jar in the stand-in server, as the README does, and drives it by console lines. */
class PixyMainTest
{
    /**
     * JUnit creates a new folder for every test, so each test starts with no config, spawner files
     * or bStats file.
     */
    @TempDir
    Path dir;

    /**
     * A single buffer receives all console output; startServer and lines reset it so each call
     * sees only its own text.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    /**
     * The console text printed during the latest startServer, kept because later lines() calls
     * reset the buffer.
     */
    private String started;

    @BeforeEach
    void start() throws Exception
    {
        // A relative path, so the classes must already be compiled and the test must run from the
        // project folder.
        Path classes = Paths.get("target/classes");
        Path plugins = Files.createDirectories(dir.resolve("plugins"));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(plugins.resolve("pixymain.jar")));
             Stream<Path> files = Files.walk(classes))
        {
            // The cast to Iterable lets a plain for-each walk the stream, so the IOException from
            // Files.copy can be thrown here, which a lambda passed to forEach could not do.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
            {
                // Jar entry names must use '/', so the platform separator is replaced (on Windows,
                // pixymain\PixyMain.class becomes pixymain/PixyMain.class).
                jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                // Writes the file into the entry just opened; the next putNextEntry closes it.
                Files.copy(file, jar);
            }
        }
        startServer();
    }

    private void startServer() throws Exception
    {
        // Clears earlier output, such as that of a stopped server, so started holds only this
        // startup.
        out.reset();
        // Autoflush is on and the stream encodes as UTF-8, matching the UTF-8 decoding of the
        // buffer below.
        server = new Server(dir.toFile(), new PrintStream(out, true, "UTF-8"));
        server.start();
        started = new String(out.toByteArray(), UTF_8);
    }

    /** What the console lines print. */
    private String lines(String... lines)
    {
        // Resets the buffer so the result holds only what these lines printed.
        out.reset();
        for (String line : lines)
        {
            server.dispatch(line);
        }
        return new String(out.toByteArray(), UTF_8);
    }

    private String file(String name) throws IOException
    {
        // Paths are relative to the plugins folder, for example "PixyMain/config.yml" or
        // "bStats/config.yml".
        return new String(Files.readAllBytes(dir.resolve("plugins").resolve(name)), UTF_8);
    }

    private void editConfig(String from, String to) throws IOException
    {
        // Replaces plain text in the written config. If from does not occur, the file is written
        // back unchanged. The plug-in only sees the change after "/pixy reload".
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
        // Server.start writes only "enabled: false" when the bStats file is missing, so
        // "serverUuid" shows that the plug-in's start wrote to it.
        assertTrue(file("bStats/config.yml").contains("serverUuid"));
    }

    @Test
    void updateCheckAtStart() throws Exception
    {
        // With no update server running at start, the check cannot reach one and reports that it
        // failed.
        assertTrue(started.contains("[Server] [PixyMain v1.0] Could not check for updates!"), started);
        server.stop();
        // An update server offering version 9.9, whose own output is thrown away. It only has to
        // live through the restart, because the check runs during start.
        try (UpdateServer updates = new UpdateServer("9.9", new PrintStream(new ByteArrayOutputStream())))
        {
            startServer();
        }
        assertTrue(started.contains("[Server] [PixyMain v1.0] An update was found! New version: 9.9 download: https://"), started);
    }

    @Test
    void updateNoticeOnlyToOpsWhoJoin() throws Exception
    {
        server.stop();
        try (UpdateServer updates = new UpdateServer("9.9", new PrintStream(new ByteArrayOutputStream())))
        {
            startServer();
            // The operator who joins is sent the update notice under their own name.
            assertTrue(lines("join Alex op").contains("[Alex] [PixyMain v1.0] An update was found! New version: 9.9 download: "));
            // A player who is not an operator gets no output at all, not even an empty line.
            assertEquals("", lines("join Bob"));
        }
    }

    @Test
    void helpForNoArgumentHelpAndAnythingElse()
    {
        String printed = lines("join Alex op", "Alex /pixy", "Alex /pixy help", "Alex /pixy anything");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches: three help outputs give four pieces and 3. The brackets are escaped
        // because split takes a regex.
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
        // "maybe" is not a boolean, so checkconfig should flag the value once reload has read it.
        editConfig("requiressilktouch: true", "requiressilktouch: maybe");
        // Reload and checkconfig run in one call, so the printed text holds both messages.
        String printed = lines("Alex /pixy reload", "Alex /pixy checkconfig");
        assertTrue(printed.contains("[Alex] [PixyMain] Config was reloaded!"), printed);
        assertTrue(printed.contains("[Alex] [PixyMain] Bad requiressilktouch value"), printed);
    }

    @Test
    void checkConfigReportsTheOtherBadValues() throws IOException
    {
        lines("join Alex op");
        // An older version number is the bad value here; it is put back before the next edit, so
        // the second reload has only one bad value.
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
        // Inventory lines read "NAME slot N: AMOUNT TYPE "display name" spawned type", with colour
        // codes stripped.
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"BLAZE Spawner\" BLAZE"), printed);
    }

    @Test
    void unknownNameGivesTheZombieDefault()
    {
        String printed = lines("join Alex op", "Alex /getspawner nosuchmob", "inv Alex");
        // The expected name is "Zombie Spawner" in mixed case, unlike the enum-name display names
        // the menu and named spawners use.
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"Zombie Spawner\" ZOMBIE"), printed);
    }

    @Test
    void guiGivesTheClickedSpawnerAndCloses()
    {
        String printed = lines("join Alex op", "Alex /getspawner", "inv Alex");
        // Opening the menu gives no item; the check is on the open view's title and its 54 slots.
        assertTrue(printed.contains("view \"Page 1 | Select spawner type\", 54 slots"), printed);
        // Slot 44 holds page1's last type, SPIDER.
        assertTrue(printed.contains("view slot 44: 1 SPAWNER \"SPIDER Spawner\" SPIDER"), printed);
        // Slot 82 lies outside the 54 slots, so no item is given and the menu stays open.
        printed = lines("Alex click 82", "inv Alex");
        assertFalse(printed.contains("Alex slot"), printed);
        assertTrue(printed.contains("view \"Page 1 | Select spawner type\""), printed);
        // Slot 1 holds page1[1], BLAZE, and the item lands in the player's first slot.
        printed = lines("Alex click 1", "inv Alex");
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"BLAZE Spawner\" BLAZE"), printed);
        // Picking a spawner closes the menu, so no view line is printed.
        assertFalse(printed.contains("view"), printed);
    }

    @Test
    void guiPagesChangeBothWays()
    {
        // Slot 53 is page 1's "Next page" arrow.
        String printed = lines("join Alex op", "Alex /getspawner", "Alex click 53", "inv Alex");
        assertTrue(printed.contains("view \"Page 2 | Select spawner type\", 54 slots"), printed);
        // Slot 45 is page 2's "Previous page" arrow.
        assertTrue(lines("Alex click 45", "inv Alex").contains("view \"Page 1 | Select spawner type\""));
        // Slot 14 on page 2 holds page2[14], ZOMBIE_VILLAGER, the last type of that page.
        printed = lines("Alex click 53", "Alex click 14", "inv Alex");
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"ZOMBIE_VILLAGER Spawner\" ZOMBIE_VILLAGER"), printed);
        assertFalse(printed.contains("view"), printed);
    }

    @Test
    void playerWithoutPermissionsIsRefused()
    {
        String printed = lines("join Bob", "Bob /pixy about", "Bob /pixy help", "Bob /pixy checkconfig",
                "Bob /pixy reload", "Bob /getspawner blaze", "inv Bob");
        // Four permission nodes are checked by message. "/pixy about" is checked below only by its
        // text being absent.
        for (String node : new String[] { "pixy.help", "pixy.checkconfig", "pixy.reload", "pixy.getspawner" })
        {
            assertTrue(printed.contains("[Bob] [PixyMain] Missing " + node + " permission node."), printed);
        }
        // The refused /getspawner must not add any item to the inventory.
        assertFalse(printed.contains("Bob slot"), printed);
        assertFalse(printed.contains("This plugin was created"), printed);
    }

    /** Alex holds two BLAZE spawner items and a PIG one, and has placed the first at 0 64 0. */
    private static final String[] PLACED = { "join Alex op", "Alex /getspawner blaze", "Alex /getspawner blaze",
            "Alex /getspawner pig", "Alex hold 0", "Alex place 0 64 0" };

    /** Stacks the second BLAZE spawner item onto the placed one. */
    private static final String[] STACKED = { "Alex hold 1", "Alex use 0 64 0" };

    @Test
    void placedSpawnerSpawnsTheItemsMobType()
    {
        // Runs the placement steps from PLACED: the operator joins, gets two BLAZE spawners and a
        // PIG spawner, holds slot 0 and places the first BLAZE spawner at 0 64 0.
        lines(PLACED);
        String printed = lines("block 0 64 0", "inv Alex");
        assertTrue(printed.contains("block 0 64 0: SPAWNER BLAZE, spawn count 4"), printed);
        // Placing uses up the item in slot 0: its amount drops to 0, and inventory lines skip such
        // items.
        assertFalse(printed.contains("Alex slot 0"), printed);
        // Slot 1's BLAZE item is moved to the off hand and the PIG item is held in the main hand.
        // Placing from the off hand must still give a BLAZE spawner, so the type comes from the
        // item actually used.
        printed = lines("Alex hold 1", "Alex swap", "Alex hold 2", "Alex place 1 64 0 off_hand", "block 1 64 0");
        assertTrue(printed.contains("block 1 64 0: SPAWNER BLAZE"), printed);
    }

    @Test
    void stackingCountsGrowsTheFiguresAndShowsOneHologram() throws IOException
    {
        lines(PLACED);
        String printed = lines(STACKED);
        assertTrue(printed.contains("[Alex] Spawner was doubled successfully!"), printed);
        printed = lines("block 0 64 0", "entities");
        // The expected figures grow with the stack size n: n = 2 gives spawn count 8, max nearby
        // 12 and delay 100-400, and n = 3 gives 12, 18 and 66-266. That is 4n, 6n, and 200/n to
        // 800/n rounded down.
        assertTrue(printed.contains("SPAWNER BLAZE, spawn count 8, max nearby entities 12, spawn delay 100-400"), printed);
        // The hologram is an invisible armor stand at the block's centre (0.5, 0.5), one block
        // below it at y 63.0, named after the stack.
        assertTrue(printed.contains("ARMOR_STAND at 0.5 63.0 0.5 \"2 BLAZE Spawners\" invisible"), printed);
        // spawners.yml keys a spawner by "x-y-z" and stores its stack size.
        assertTrue(file("PixyMain/spawners.yml").contains("0-64-0: 2"));
        // printEntities ends each line with the entity's UUID, so the last token of the
        // ARMOR_STAND line is that UUID. MULTILINE lets $ match at each line end.
        Matcher stand = Pattern.compile("ARMOR_STAND .* (\\S+)$", Pattern.MULTILINE).matcher(printed);
        assertTrue(stand.find());
        // spawnersholo.yml maps the same "x-y-z" key to the hologram stand's UUID.
        assertTrue(file("PixyMain/spawnersholo.yml").contains("0-64-0: " + stand.group(1)));
        // A third BLAZE item is expected in slot 0, which placing emptied, and is used on the
        // stack.
        printed = lines("Alex /getspawner blaze", "Alex hold 0", "Alex use 0 64 0", "block 0 64 0", "entities");
        assertTrue(printed.contains("SPAWNER BLAZE, spawn count 12, max nearby entities 18, spawn delay 66-266"), printed);
        // Still exactly one armor stand, so growing the stack must update the hologram rather than
        // add another one.
        assertEquals(1, printed.split("ARMOR_STAND", -1).length - 1, printed);
        assertTrue(printed.contains("\"3 BLAZE Spawners\""), printed);
        assertTrue(file("PixyMain/spawners.yml").contains("0-64-0: 3"));
    }

    @Test
    void spawnerOfAnotherTypeDoesNotStack()
    {
        lines(PLACED);
        String printed = lines("Alex hold 2", "Alex use 0 64 0", "block 0 64 0", "inv Alex", "entities");
        // A PIG item used on a BLAZE spawner is refused.
        assertTrue(printed.contains("[Alex] [PixyMain] Spawners doesn't match!"), printed);
        assertTrue(printed.contains("SPAWNER BLAZE, spawn count 4"), printed);
        // The refused PIG item stays unused in slot 2.
        assertTrue(printed.contains("Alex slot 2: 1 SPAWNER \"PIG Spawner\" PIG"), printed);
        // A single spawner that was never stacked has no hologram.
        assertFalse(printed.contains("ARMOR_STAND"), printed);
    }

    @Test
    void rightClickWithAnythingElseTellsTheStack()
    {
        lines(PLACED);
        // Slot 5 is empty, so this use is a right-click with nothing in hand, which reports the
        // stack instead of adding to it.
        assertTrue(lines("Alex hold 5", "Alex use 0 64 0").contains("[Alex] [PixyMain] 1 BLAZE Spawners."));
        lines(STACKED);
        assertTrue(lines("Alex hold 5", "Alex use 0 64 0").contains("[Alex] [PixyMain] 2 BLAZE Spawners."));
    }

    @Test
    void breakingWithSilkTouchGivesTheStackBack() throws IOException
    {
        lines(PLACED);
        lines(STACKED);
        // The silk touch pickaxe is expected in slot 0, emptied by placing, and is held there
        // while breaking.
        String printed = lines("Alex give diamond_pickaxe 1 silk_touch", "Alex hold 0", "Alex break 0 64 0",
                "inv Alex", "block 0 64 0", "entities");
        assertTrue(printed.contains("[Alex] 2 BLAZE Spawners were removed successfully!"), printed);
        // The two stacked spawners come back as a single item of amount 2.
        assertTrue(printed.contains("Alex slot 1: 2 SPAWNER \"BLAZE Spawner\" BLAZE"), printed);
        assertTrue(printed.contains("block 0 64 0: AIR"), printed);
        assertFalse(printed.contains("ARMOR_STAND"), printed);
        // After removal the count is stored as the quoted string '0' rather than deleted.
        assertTrue(file("PixyMain/spawners.yml").contains("0-64-0: '0'"));
    }

    @Test
    void silkTouchRulesDecideWhetherBreakingIsRefusedAndGivesTheSpawners() throws IOException
    {
        lines(PLACED);
        // With the default config, breaking without silk touch is refused and the block stays.
        String printed = lines("Alex hold 5", "Alex break 0 64 0", "block 0 64 0");
        assertTrue(printed.contains("[Alex] [PixyMain] You need silk touch to remove spawners!"), printed);
        assertTrue(printed.contains("block 0 64 0: SPAWNER BLAZE"), printed);

        // Allowing removal without silk touch removes the block, but the config still asks for
        // silk touch to get the item, so no spawner is given back.
        editConfig("canremovewithoutsilktouch: false", "canremovewithoutsilktouch: true");
        printed = lines("Alex /pixy reload", "Alex break 0 64 0", "block 0 64 0", "inv Alex");
        assertTrue(printed.contains("[Alex] 1 BLAZE Spawners were removed successfully!"), printed);
        assertTrue(printed.contains("block 0 64 0: AIR"), printed);
        assertFalse(printed.contains("Alex slot 0"), printed);

        // With silk touch no longer required, the next break returns the spawner even with an
        // empty hand. The BLAZE item in slot 1 is placed again first.
        editConfig("requiressilktouch: true", "requiressilktouch: false");
        printed = lines("Alex /pixy reload", "Alex hold 1", "Alex place 0 64 0", "Alex hold 5", "Alex break 0 64 0", "inv Alex");
        assertTrue(printed.contains("[Alex] 1 BLAZE Spawners were removed successfully!"), printed);
        assertTrue(printed.contains("Alex slot 0: 1 SPAWNER \"BLAZE Spawner\" BLAZE"), printed);
    }

    @Test
    void explosionSparesSpawners()
    {
        lines(PLACED);
        // The blast centred at 0 65 0 reaches both blocks one below. The stone is destroyed and
        // the spawner must be left out of the blast list.
        String printed = lines("setblock 1 64 0 stone", "explode 0 65 0", "block 0 64 0", "block 1 64 0");
        assertTrue(printed.contains("block 0 64 0: SPAWNER BLAZE"), printed);
        assertTrue(printed.contains("block 1 64 0: AIR"), printed);
    }

    @Test
    void invisibleArmorStandCannotBeManipulated()
    {
        lines(PLACED);
        lines(STACKED);
        // The hologram's entity id is read from the entity list so the manipulate line can target
        // it.
        Matcher stand = Pattern.compile("entity (\\d+) ARMOR_STAND").matcher(lines("entities"));
        assertTrue(stand.find());
        // Trying to manipulate the hologram stand must be cancelled.
        assertTrue(lines("Alex manipulate " + stand.group(1)).contains("manipulate " + stand.group(1) + ": cancelled"));
    }

    @Test
    void stopDisables()
    {
        // Clears startup output so only the text printed by stop is checked.
        out.reset();
        server.stop();
        assertTrue(new String(out.toByteArray(), UTF_8).contains("[Server] [PixyMain] Disabled..."));
    }
}
