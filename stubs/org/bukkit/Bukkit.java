/* Bukkit API stand-in: what JustEconomy calls. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.StandInServer;

public final class Bukkit {
    public static PluginManager getPluginManager() {
        return StandInServer.pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return StandInServer.servicesManager;
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return StandInServer.player(name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return StandInServer.player(uuid);
    }
}
