/* Bukkit API stand-in: what JustEconomy calls. */
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * deep is ignored here, while Bukkit with true also lists nested keys.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public double getDouble(String path) {
        final Object value = values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
