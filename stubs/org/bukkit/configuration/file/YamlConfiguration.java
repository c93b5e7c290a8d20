/* Bukkit API stand-in: what JustEconomy calls; SnakeYAML does the YAML work. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public class YamlConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new FileReader(file)) {
            final Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null) root = loaded;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }

    /* a path such as "section.key" */
    public void set(String path, Object value) {
        // Uses only the first dot and needs one, unlike Bukkit's set, which nests at every dot and
        // removes the key for a null value.
        final String[] keys = path.split("\\.", 2);
        ((Map<String, Object>) root.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).put(keys[1], value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return root.get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) root.get(path)) : null;
    }

    public void save(File file) throws IOException {
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(root, writer);
        }
    }
}
