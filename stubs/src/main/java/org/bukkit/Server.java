// Stand-in for the Bukkit 1.15 API's Server, and the stand-in Minecraft server itself: it loads and enables the jars
// in plugins/ of its folder (the first argument, else the current one), then runs console lines from standard input
// until "stop" or the end of input (see the README), for its players in its one world.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server, which is an interface implemented by the server software, this stub is a
 * concrete class with a public constructor and a main method of its own.
 */
public class Server
{
    private final File root;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager;
    private final Map<String, Player> players = new HashMap<>();
    private final World world = new World();

    /** A server whose folder is root and whose console prints to out. */
    public Server(File root, PrintStream out)
    {
        this.root = root;
        this.out = out;
        console = new ConsoleCommandSender(out);
        pluginManager = new PluginManager(out);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException
    {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop"))
        {
            server.dispatch(line.trim());
        }
        server.stop();
    }

    /** Writes bStats' config with sending turned off when it is missing, then loads and enables the plug-ins. */
    public void start() throws IOException, ReflectiveOperationException
    {
        Bukkit.setServer(this);
        File plugins = new File(root, "plugins");
        File bStats = new File(plugins, "bStats/config.yml");
        if (!bStats.exists())
        {
            bStats.getParentFile().mkdirs();
            Files.write(bStats.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        }
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars)
        {
            pluginManager.loadPlugin(jar);
        }
        for (JavaPlugin plugin : pluginManager.getPlugins())
        {
            pluginManager.enablePlugin(plugin);
        }
    }

    public void stop() { pluginManager.disablePlugins(); }

    /** Runs one console line; an exception of the plug-in's prints one line. */
    public void dispatch(String line)
    {
        String[] words = line.split("\\s+");
        try
        {
            if (line.startsWith("/"))
            {
                dispatchCommand(console, line.substring(1));
            }
            else if (words[0].equals("join"))
            {
                Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), out);
                players.put(player.getName(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            else if (words[0].equals("inv"))
            {
                printInventory(player(words[1]));
            }
            else if (words[0].equals("setblock"))
            {
                block(words, 1).setType(Material.valueOf(words[4].toUpperCase()));
            }
            else if (words[0].equals("explode"))
            {
                explode(block(words, 1));
            }
            else if (words[0].equals("block"))
            {
                printBlock(block(words, 1));
            }
            else if (words[0].equals("entities"))
            {
                printEntities();
            }
            else if (words.length > 1 && words[1].startsWith("/"))
            {
                dispatchCommand(player(words[0]), line.substring(line.indexOf('/') + 1));
            }
            else if (words.length > 1)
            {
                playerLine(player(words[0]), words);
            }
            else if (!line.isEmpty())
            {
                out.println("Unknown console line: " + line);
            }
        }
        catch (RuntimeException e)
        {
            out.println("Error: " + e);
        }
    }

    /**
     * Unlike Bukkit, which resolves commands through its command map, including built-in commands
     * and aliases, this stub looks up only the lower-cased first word among the loaded plug-ins'
     * own commands and uses the first plug-in that has it.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.trim().split("\\s+");
        for (JavaPlugin plugin : pluginManager.getPlugins())
        {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null)
            {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    /** The lines "NAME click|give|hold|swap|place|use|break|manipulate ...". */
    private void playerLine(Player player, String[] words)
    {
        ItemStack hand = player.getInventory().getItemInMainHand();
        switch (words[1])
        {
            case "click":
                pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), player, Integer.parseInt(words[2])));
                break;
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                if (words.length > 4 && words[4].equals("silk_touch"))
                {
                    item.addEnchantment(Enchantment.SILK_TOUCH, 1);
                }
                player.getInventory().addItem(item);
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "swap":
                player.getInventory().setItemInMainHand(player.getInventory().getItemInOffHand());
                player.getInventory().setItemInOffHand(hand);
                break;
            case "place":
                ItemStack used = words.length > 5 && words[5].equals("off_hand") ? player.getInventory().getItemInOffHand() : hand;
                Block placed = block(words, 2);
                Material old = placed.getType();
                placed.setType(used.getType());
                BlockPlaceEvent place = new BlockPlaceEvent(placed, world.getBlockAt(placed.getX(), placed.getY() - 1, placed.getZ()), used, player);
                pluginManager.callEvent(place);
                if (place.isCancelled())
                {
                    placed.setType(old);
                }
                else
                {
                    used.setAmount(used.getAmount() - 1);
                }
                break;
            case "use":
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2), EquipmentSlot.HAND));
                break;
            case "break":
                BlockBreakEvent breaking = new BlockBreakEvent(block(words, 2), player);
                pluginManager.callEvent(breaking);
                if (!breaking.isCancelled())
                {
                    breaking.getBlock().setType(Material.AIR);
                }
                break;
            case "manipulate":
                int id = Integer.parseInt(words[2]);
                Entity stand = world.getEntities().stream().filter(entity -> entity.getEntityId() == id).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
                PlayerArmorStandManipulateEvent manipulate = new PlayerArmorStandManipulateEvent((ArmorStand) stand);
                pluginManager.callEvent(manipulate);
                out.println("manipulate " + id + (manipulate.isCancelled() ? ": cancelled" : ": not cancelled"));
                break;
            default:
                out.println("Unknown console line: " + String.join(" ", words));
        }
    }

    /** The block at the three coordinates that start at words[from]. */
    private Block block(String[] words, int from)
    {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** Hands the non-AIR blocks within one block of the centre to an EntityExplodeEvent; those left in it turn to AIR. */
    private void explode(Block centre)
    {
        List<Block> blocks = new ArrayList<>();
        for (int x = -1; x <= 1; x++)
        {
            for (int y = -1; y <= 1; y++)
            {
                for (int z = -1; z <= 1; z++)
                {
                    Block block = world.getBlockAt(centre.getX() + x, centre.getY() + y, centre.getZ() + z);
                    if (block.getType() != Material.AIR)
                    {
                        blocks.add(block);
                    }
                }
            }
        }
        EntityExplodeEvent event = new EntityExplodeEvent(blocks);
        pluginManager.callEvent(event);
        for (Block block : event.blockList())
        {
            block.setType(Material.AIR);
        }
    }

    private void printBlock(Block block)
    {
        String text = "block " + block.getX() + " " + block.getY() + " " + block.getZ() + ": " + block.getType();
        if (block.getState() instanceof CreatureSpawner)
        {
            CreatureSpawner spawner = (CreatureSpawner) block.getState();
            text += " " + spawner.getSpawnedType() + ", spawn count " + spawner.getSpawnCount() + ", max nearby entities "
                    + spawner.getMaxNearbyEntities() + ", spawn delay " + spawner.getMinSpawnDelay() + "-" + spawner.getMaxSpawnDelay();
        }
        out.println(text);
    }

    private void printEntities()
    {
        for (Entity entity : world.getEntities())
        {
            Location at = entity.getLocation();
            String name = entity.getCustomName() == null ? "" : " \"" + ChatColor.stripColor(entity.getCustomName()) + "\"";
            String visible = entity instanceof ArmorStand ? (((ArmorStand) entity).isVisible() ? " visible" : " invisible") : "";
            out.println("entity " + entity.getEntityId() + " " + entity.getType() + " at " + at.getX() + " " + at.getY() + " " + at.getZ() + name + visible + " " + entity.getUniqueId());
        }
    }

    private Player player(String name)
    {
        Player player = players.get(name);
        if (player == null)
        {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    private void printInventory(Player player)
    {
        printItems(player.getName(), player.getInventory());
        InventoryView view = player.getOpenInventory();
        if (view != null)
        {
            out.println("view \"" + view.getTitle() + "\", " + view.getTopInventory().getSize() + " slots");
            printItems("view", view.getTopInventory());
        }
    }

    private void printItems(String owner, Inventory inventory)
    {
        for (int slot = 0; slot < inventory.getSize(); slot++)
        {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() != Material.AIR && item.getAmount() > 0)
            {
                ItemMeta meta = item.getItemMeta();
                String name = meta.getDisplayName() == null ? "" : " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"";
                BlockState state = meta instanceof BlockStateMeta ? ((BlockStateMeta) meta).getBlockState() : null;
                String type = state instanceof CreatureSpawner ? " " + ((CreatureSpawner) state).getSpawnedType() : "";
                out.println(owner + " slot " + slot + ": " + item.getAmount() + " " + item.getType() + name + type);
            }
        }
    }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * A fixed message of the day, where Bukkit returns the one the server is configured with.
     */
    public String getMotd() { return "A stand-in Minecraft server"; }

    /**
     * Always true in this stub, where Bukkit reports the online mode the server is configured
     * with.
     */
    public boolean getOnlineMode() { return true; }

    /**
     * A fixed version string, where Bukkit reports the running server's own version.
     */
    public String getBukkitVersion() { return "1.15.2-R0.1-SNAPSHOT"; }
}
