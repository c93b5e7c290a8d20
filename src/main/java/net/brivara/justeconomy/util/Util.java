/*
 * Static helpers for the command code: chat output with a gray plugin-name prefix, money
 * formatting, amount and player checks, and a help listing built from the EcoCommand values the
 * sender may use. STARTING_BALANCE is what Service.createAccount gives new accounts.
 */
package net.brivara.justeconomy.util;

import net.brivara.justeconomy.cmd.core.message.context.MessageContext;
import net.brivara.justeconomy.command.EcoCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/*
 * Utility class for repeated java methods
 */

public class Util {

    public static final double STARTING_BALANCE = 100;
    public final static String name = "JustEconomy";

    public static void sendMessage(CommandSender sender, String message) {
        // The colour codes wrap only the bracketed prefix, and RESET stops the gray from running
        // into the message.
        sender.sendMessage(String.format("%s[%s]: %s%s", ChatColor.GRAY, name, ChatColor.RESET,
                message));
    }

    public static String format(double amount) {
        // The sign goes before the dollar sign and the absolute value is printed to one decimal,
        // so -12.34 yields "-$12.3" and 7 yields "$7.0".
        return String.format("%s%s%.1f", amount < 0 ? "-" : "", "$", Math.abs(amount));
    }

    public static boolean same(CommandSender sender, OfflinePlayer player) {
        if (!(sender instanceof Player))
            return false;
        return ((Player) sender).getUniqueId().equals(player.getUniqueId());
    }

    public static String repeat(String string, int repeat) {
        final StringBuilder builder = new StringBuilder();

        for (int i = 0; i < repeat; i++)
            builder.append(string);
        return builder.toString();
    }

    public static void sendHelp(CommandSender sender, MessageContext context) {
        final Plugin main = Bukkit.getPluginManager().getPlugin(name);
        // Needs the plugin loaded under this exact name and at least one author in its
        // description, since get(0) throws on an empty list.
        final PluginDescriptionFile info = main.getDescription();

        final StringBuilder helpMessage = new StringBuilder();
        final boolean isPlayer = sender instanceof Player;

        final String header = String.format("%s v%s by %s", info.getName(), info.getVersion(),
                info.getAuthors().get(0));

        // The rule repeats "..." once per visible header character, so a 20-character header gets
        // a 60-character line.
        helpMessage.append(header).append("\n").append(repeat("...", ChatColor.stripColor(header).length()))
                .append("\n");
        for (EcoCommand command : EcoCommand.values()) {
            if (command.canUse(sender)) {
                helpMessage.append(ChatColor.GRAY);
                // Players type commands with a leading slash; the console listing leaves it out.
                if(isPlayer) helpMessage.append("/");
                helpMessage.append(command.usage);
                helpMessage.append("\n");
            }
        }

        sender.sendMessage(helpMessage.toString());
    }

    public static boolean checkAmount(CommandSender sender, Double money) {
        // Anything under 0.1, including 0 and negatives, is rejected with a message; a null amount
        // throws when unboxed.
        if (money < 0.1) {
            sendMessage(sender, "Enter a larger amount.");
            return false;
        }
        return true;
    }

    public static Player getOnlinePlayer(CommandSender sender, String playerName) {

        final OfflinePlayer offlinePlayer = Util.getOfflinePlayer(sender, playerName);

        // A null lookup sends both the not-found and the not-online messages, so callers only need
        // to check for null.
        if (offlinePlayer == null || !offlinePlayer.isOnline()) {
            Util.sendMessage(sender, String.format("%s is not online.", playerName));
            return null;
        }
        return (Player) offlinePlayer;
    }

    public static OfflinePlayer getOfflinePlayer(CommandSender sender, String playerName) {
        final OfflinePlayer player = Bukkit.getOfflinePlayer(playerName);

        if (player == null)
            Util.sendMessage(sender, String.format("the player \"%s\" was not found.", playerName));
        return player;
    }

}
