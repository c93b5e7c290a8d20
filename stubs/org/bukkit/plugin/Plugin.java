/* Bukkit API stand-in: what JustEconomy calls. */
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();
}
