// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private String name;
    private final Map<String, Command> commands = new HashMap<>();

    // Called by the server before onEnable.
    public void init(Map<String, Object> description) {
        name = (String) description.get("name");
        for(String command : ((Map<String, ?>) description.get("commands")).keySet()) {
            commands.put(command, new Command(command));
        }
    }

    /**
     * A plain logger named after the plugin, without the name prefix that Bukkit's plugin logger
     * adds.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
    public File getDataFolder() { return new File("plugins", name); }
    public Command getCommand(String name) { return commands.get(name); }

    public void onEnable() {}

    public void onDisable() {}
}
