/* Bukkit API stand-in: what JustEconomy calls. */
package org.bukkit;

public enum ChatColor {
    GRAY, RESET;

    public static String stripColor(String input) {
        // Removes § and whatever character follows it, whereas Bukkit removes only colour codes.
        return input.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return this == GRAY ? "\u00a77" : "\u00a7r";
    }
}
