/* Bukkit API stand-in: what JustEconomy and the stand-in server call. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    File dataFolder;
    PluginDescriptionFile description;
    boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public void saveResource(String resourcePath, boolean replace) {
        try {
            // Ignores replace and throws if the file exists, whereas Bukkit with replace false
            // keeps the file and logs a warning.
            Files.copy(getClass().getResourceAsStream("/" + resourcePath), new File(dataFolder, resourcePath).toPath());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
