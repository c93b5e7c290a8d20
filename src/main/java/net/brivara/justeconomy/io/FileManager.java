/*
 * Persists balances to a YAML file named "storage" in the plugin's data folder, under a "storage"
 * section keyed by UUID string. The constructor loads the file once into memory. loadStorage
 * copies that in-memory copy into a new map, and saveStorage writes a map back into it and then
 * saves it to disk.
 */
package net.brivara.justeconomy.io;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.brivara.justeconomy.JustEconomy;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    private final JustEconomy main;
    private YamlConfiguration storage;
    private File file;

    public FileManager(JustEconomy justEconomy) {
        this.main = justEconomy;

        storage = createFile();
    }



    private YamlConfiguration createFile() {
        file = new File(main.getDataFolder(), "storage");
        if(!file.exists()) {
            file.getParentFile().mkdirs();

            // On first run the bundled "storage" resource is copied out so load() has a file; a
            // read or parse error stops construction with IllegalStateException.
            main.saveResource("storage", false);
        }


        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            throw new IllegalStateException(e);
        }
        return config;
    }

    public void saveStorage(Map<UUID, Double> storage) {
        for(Map.Entry<UUID, Double> entry : storage.entrySet())
            this.storage.set("storage." + entry.getKey().toString(), entry.getValue());
        try {
            this.storage.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Map<UUID, Double> loadStorage() {
        Map<UUID, Double> storage = new HashMap<>();

        ConfigurationSection section = this.storage.getConfigurationSection("storage");
        //no data stored
        if(section == null) return storage;


        for(String uuid : section.getKeys(false)) {
            UUID playerUUID = UUID.fromString(uuid);
            double balance = section.getDouble(uuid);

            storage.put(playerUUID, balance);
        }


        return storage;
    }
}
