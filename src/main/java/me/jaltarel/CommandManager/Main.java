/*
 * Lets each sender define up to five personal slash commands that each reply with a fixed text,
 * kept in memory and persisted to commands.yml in the plugin's data folder. Enabling registers the
 * plugin as executor of createcommand and as event listener, then loadCommands fills the shared
 * map and sets the file and config fields that saveCommands depends on at disable. onCommand adds
 * entries to that map, and onPlayerCommand intercepts typed commands and answers from it.
 */
package me.jaltarel.CommandManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Outer key is the sender's name, inner key the lowercased command name without slash, value
     * the reply text.
     */
    private final HashMap<String, HashMap<String, String>> playerCommands = new HashMap<>();
    private File commandsFile;
    private FileConfiguration commandsConfig;

    @Override
    public void onEnable() {
        getLogger().info("CommandManager has been enabled!");

        getCommand("createcommand").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, this);

        loadCommands();
    }

    @Override
    public void onDisable() {
        getLogger().info("CommandManager has been disabled!");
        saveCommands();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("createcommand")) {
            if(args.length < 2) {
                sender.sendMessage("Usage: /createcommand <command_name> <response>");
                return true;
            }

            String playerName = sender.getName();
            String commandName = args[0].toLowerCase();
            // The arguments after the name are rejoined with single spaces, so "/createcommand hi
            // hello there" stores the reply "hello there" under "hi".
            String response = String.join(" ", Arrays.copyOfRange(args, 1, args.length));

            if(!playerCommands.containsKey(playerName)) {
                playerCommands.put(playerName, new HashMap<>());
            }

            HashMap<String, String> commands = playerCommands.get(playerName);
            // The limit is checked before put, so once five entries exist the sender only gets the
            // refusal and the map is left unchanged.
            if(commands.size() >= 5) {
                sender.sendMessage("You can only have a maximum of 5 custom commands!");
                return true;
            }

            commands.put(commandName, response);
            sender.sendMessage("Custom command /" + commandName + " created!");
            return true;
        }

        return false;
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        // Everything after the leading slash is lowercased and compared, arguments included, so
        // "/Hi" matches a stored "hi" but "/hi there" does not.
        String command = event.getMessage().substring(1).toLowerCase();
        String playerName = event.getPlayer().getName();

        if(playerCommands.containsKey(playerName) && playerCommands.get(playerName).containsKey(command)) {
            String response = playerCommands.get(playerName).get(command);
            event.getPlayer().sendMessage(response);
            // Cancelling keeps the server from handling the message as a real command, so a custom
            // name shadows any same-named command for that player.
            event.setCancelled(true);
        }
    }

    private void saveCommands() {
        for(Map.Entry<String, HashMap<String, String>> playerEntry : playerCommands.entrySet()) {
            String playerName = playerEntry.getKey();
            for(Map.Entry<String, String> commandEntry : playerEntry.getValue().entrySet()) {
                // Stored as the path "player.command", so each player becomes a YAML section that
                // loadCommands reads back with getConfigurationSection.
                // A dot would split the path, so it is kept as a space, which names never hold.
                commandsConfig.set(playerName + "." + commandEntry.getKey().replace('.', ' '), commandEntry.getValue());
            }
        }

        try {
            // Entries are written into the configuration loaded at enable, so keys already in the
            // file stay there even if they are absent from the map.
            commandsConfig.save(commandsFile);
            getLogger().info("Custom commands have been saved!");
        } catch(IOException e) {
            getLogger().severe("Could not save commands.yml!");
        }
    }

    private void loadCommands() {
        if(!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }

        commandsFile = new File(getDataFolder(), "commands.yml");

        if(!commandsFile.exists()) {
            try {
                commandsFile.createNewFile();
            } catch (IOException e) {
                getLogger().severe("Could not create commands.yml!");
                e.printStackTrace();
            }
        }

        // An empty or freshly created file yields an empty configuration, so the loop below then
        // adds no players.
        commandsConfig = YamlConfiguration.loadConfiguration(commandsFile);

        for(String playerName : commandsConfig.getKeys(false)) {
            HashMap<String, String> commands = new HashMap<>();
            // Each top-level key is read as a player and its child keys as command names, turning
            // spaces back into dots to reverse the substitution in saveCommands.
            for(String commandName : commandsConfig.getConfigurationSection(playerName).getKeys(false)) {
                commands.put(commandName.replace(' ', '.'), commandsConfig.getString(playerName + "." + commandName));
            }
            playerCommands.put(playerName, commands);
        }

        getLogger().info("Custom commands have been loaded!");
    }
}
