/* Stand-in for the Minecraft server (not rebuilt here): enables the plug-in, then reads console lines. */
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class StandInServer {
    public static PluginManager pluginManager;
    public static ServicesManager servicesManager;
    private static final Map<UUID, StandInPlayer> players = new HashMap<>();
    private static PrintStream out;

    public static void main(String[] args) throws Exception {
        run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(File plugins, BufferedReader console, PrintStream output) throws Exception {
        out = output;
        pluginManager = new PluginManager();
        servicesManager = new ServicesManager();
        players.clear();
        final PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.dataFolder = new File(plugins, description.getName());
        plugin.description = description;
        plugin.enabled = true;
        plugin.onEnable();
        pluginManager.plugins.put(description.getName(), plugin);

        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            final String[] words = line.trim().split(" +");
            final boolean byPlayer = words[0].endsWith(":") && words.length > 1;
            final CommandSender sender = byPlayer ? player(words[0].replace(":", "")) : new ConsoleSender();
            final String label = words[byPlayer ? 1 : 0].replace("/", "");
            if (words[0].equals("join") && words.length > 1) {
                player(words[1]).online = true;
                pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
            } else if (description.getCommands().containsKey(label))
                plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, byPlayer ? 2 : 1, words.length));
            else
                sender.sendMessage("Unknown command.");
        }
        plugin.enabled = false;
        plugin.onDisable();
    }

    public static StandInPlayer player(String name) {
        final UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return players.computeIfAbsent(uuid, key -> new StandInPlayer(name, key));
    }

    public static StandInPlayer player(UUID uuid) {
        // An unknown UUID gets a new player that is not stored and is named by the UUID text,
        // whereas Bukkit's getOfflinePlayer may give a null name instead.
        return players.getOrDefault(uuid, new StandInPlayer(uuid.toString(), uuid));
    }

    static class ConsoleSender implements CommandSender {
        public void sendMessage(String message) {
            out.println(ChatColor.stripColor(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    }

    static class StandInPlayer extends ConsoleSender implements Player {
        private final String name;
        private final UUID uuid;
        private boolean online;

        StandInPlayer(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
        }

        public void sendMessage(String message) {
            super.sendMessage("[" + name + "] " + message);
        }

        /**
         * Always false here, whereas on Bukkit a player can hold a permission, for example as an
         * operator.
         */
        public boolean hasPermission(String permission) {
            return false;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            return uuid;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
