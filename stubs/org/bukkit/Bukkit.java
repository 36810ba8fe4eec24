// Stand-in for the Bukkit API and for the server.
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() { return pluginManager; }

    /**
     * Bukkit's class has no main. Here it acts as the server: it enables the plugin named in
     * plugin.yml and reads "player /command" lines from standard input.
     */
    public static void main(String[] args) throws Exception {
        pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(description);
        plugin.onEnable();

        Scanner in = new Scanner(System.in);
        while(in.hasNext()) {
            CommandSender player = new CommandSender(in.next());
            String message = in.nextLine().trim();
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
            pluginManager.callEvent(event);
            if(event.isCancelled()) {
                continue;
            }
            String[] words = message.substring(1).split(" ");
            Command command = plugin.getCommand(words[0].toLowerCase());
            if(command == null) {
                player.sendMessage("Unknown command.");
            } else {
                command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        plugin.onDisable();
    }
}
