// Stand-in for the Bukkit server, which no registry here serves: it loads a plugin jar, keeps the
// online players and hands their commands to the plugin. It renders nothing and runs no world.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private long time;

    // Reads plugin.yml from the loader, creates the main class it names and enables it.
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.setDescription(description);
        plugin.onEnable();
        plugins.add(plugin);
    }

    public void disable() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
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
        String label = words[0];
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getDescription().getCommands().get(label.toLowerCase());
            if (command != null) {
                if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(command.getUsage().replace("<command>", label));
                }
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    // Loads the plugin jar, then reads "join NAME [PERMISSION...]" and "NAME /COMMAND [ARGS...]" lines.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null;) {
            String[] words = line.trim().split("\\s+", 2);
            Player player = server.getPlayer(words[0]);
            if (words.length == 2 && words[0].equals("join")) {
                String[] names = words[1].split("\\s+");
                server.join(names[0], Arrays.copyOfRange(names, 1, names.length));
            } else if (words.length == 2 && player != null && words[1].startsWith("/")) {
                server.dispatch(player, words[1].substring(1));
            } else {
                System.out.println("Not understood: " + line);
            }
        }
        server.disable();
    }
}
