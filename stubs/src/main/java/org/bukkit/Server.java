// Stand-in for the Bukkit server, which no registry here serves: it loads a plugin jar, keeps the
// online players and hands commands to the plugin. It renders nothing and runs no world.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();
    private long time;

    // The console, which has every permission.
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[" + getName() + "] " + message.replaceAll("\u00a7.", ""));
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public Server getServer() {
            return Server.this;
        }
    };

    // Reads plugin.yml from the loader, creates the main class it names and enables it.
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.setDescription(description);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, Set.copyOf(Arrays.asList(permissions)), this);
        players.put(name.toLowerCase(), player);
        return player;
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    // The world clock, in ticks; nothing here advances it.
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // Runs a typed command line, without its slash, as the sender.
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = plugin.getDescription().getCommands().get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    // Loads the plugin jar, then reads "join NAME [PERMISSION...]" and "NAME|CONSOLE /COMMAND [ARGS...]" lines.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null;) {
            String[] words = line.trim().split("\\s+", 2);
            CommandSender sender = words[0].equals("CONSOLE") ? server.console : server.getPlayer(words[0]);
            if (words.length == 2 && words[0].equals("join")) {
                String[] names = words[1].split("\\s+");
                server.join(names[0], Arrays.copyOfRange(names, 1, names.length));
            } else if (words.length == 2 && sender != null && words[1].startsWith("/")) {
                server.dispatch(sender, words[1].substring(1));
            } else {
                System.out.println("Not understood: " + line);
            }
        }
        server.disable();
    }
}
