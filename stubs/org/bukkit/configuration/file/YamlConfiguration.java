// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    public static FileConfiguration loadConfiguration(File file) {
        try(Reader reader = new FileReader(file)) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch(IOException e) {
            return new FileConfiguration(null);
        }
    }
}
