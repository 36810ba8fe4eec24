// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> map;

    FileConfiguration(Map<String, Object> map) {
        this.map = map == null ? new LinkedHashMap<>() : map;
    }

    private Object get(String path) {
        Object value = map;
        for(String key : path.split("\\.")) {
            value = ((Map<String, Object>) value).get(key);
        }
        return value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for(int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    /**
     * The deep flag is ignored, so only top-level keys come back, unlike Bukkit.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    /**
     * A missing path gives an empty section here, where Bukkit returns null.
     */
    public FileConfiguration getConfigurationSection(String path) {
        return new FileConfiguration((Map<String, Object>) get(path));
    }

    public void save(File file) throws IOException {
        try(Writer writer = new FileWriter(file)) {
            new Yaml().dump(map, writer);
        }
    }
}
