/*
 * Gives each player a personal sky time separate from the world clock through four commands,
 * morning, day, night and reset, each taking one online player name. onCommand checks the label
 * typed, then the matching yt.* permission, then the argument count, and then changes the named
 * player's time and tells both that player and the sender. The enable and disable hooks only log
 * the name and version from the plugin description. No state is kept between commands; every
 * change is stored on the Player object by the server.
 */
package me.alnovex.YourTime;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class YourTime extends JavaPlugin {

    public static YourTime plugin;
    /**
     * Logging under the "Minecraft" name sends these lines to the server's shared log instead of
     * the plugin's own logger from getLogger().
     */
    public final Logger logger = Logger.getLogger("Minecraft");

    @Override
    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        // The enable message reads "<name> <version>", while the disable message inserts the word
        // "version".
        this.logger.info(pdfFile.getName() + " " + pdfFile.getVersion() + " has been enabled");
    }

    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " has been disabled");
    }

    /**
     * Matching is done on commandLabel, the label the sender typed, not on cmd.getName(). Each
     * block is a separate if, but a label equals at most one of the four words, so only one block
     * runs.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Morning \\
        if (commandLabel.equalsIgnoreCase("morning")) {
            // Each command has its own node (yt.morning, yt.day, yt.night, yt.reset), so a sender
            // may be allowed some times and refused others.
            if (sender.hasPermission("yt.morning")) {
                // Zero and two arguments both get the syntax message and one argument does the
                // work; three or more match no branch, so the sender gets no reply at all.
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /morning <target>");

                }
                if (args.length == 1) {
                    // The server looks the name up among online players; an offline or unknown
                    // name yields null and takes the "Player not found" path.
                    final Player target = sender.getServer().getPlayer(args[0]);
                    if (target != null) {
                        // Passing false makes 0 an absolute tick value, so the player's sky stays
                        // at that time instead of following the world clock plus an offset.
                        target.setPlayerTime(0, false);
                        target.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + sender.getName() + " has set your time to morning!");
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + target.getName() + " time was set to morning!");
                    } else {
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.BLUE + " Player not found!");
                    }
                }
                if (args.length == 2) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /morning <target>");
                }
            } else {
                sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.YELLOW + " Command disabled using permissions!");
            }
        }
        //Day//
        if (commandLabel.equalsIgnoreCase("day")) {

            if (sender.hasPermission("yt.day")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /day <target>");

                }
                if (args.length == 1) {
                    final Player target = sender.getServer().getPlayer(args[0]);
                    if (target != null) {
                        // Same flow as morning with tick 6000, which the messages call day.
                        target.setPlayerTime(6000, false);
                        target.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + sender.getName() + " has set your time to day!");
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + target.getName() + " time was set to day!");
                    } else {
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.BLUE + " Player not found!");
                    }
                }
                if (args.length == 2) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /day <target>");
                }
            } else {
                sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.YELLOW + " Command disabled using permissions!");
            }
        }
        //Night//
        if (commandLabel.equalsIgnoreCase("night")) {

            if (sender.hasPermission("yt.night")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /night <target>");

                }
                if (args.length == 1) {
                    final Player target = sender.getServer().getPlayer(args[0]);
                    if (target != null) {
                        // Same flow with tick 18000, which the messages call night.
                        target.setPlayerTime(18000, false);
                        target.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + sender.getName() + " has set your time to night!");
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + target.getName() + " time was set to night!");
                    } else {
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.BLUE + " Player not found!");
                    }
                }
                if (args.length == 2) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /night <target>");
                }
            } else {
                sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.YELLOW + " Command disabled using permissions!");
            }

        }
        //Reset//
        if (commandLabel.equalsIgnoreCase("reset")) {
            if (sender.hasPermission("yt.reset")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /reset <target>");

                }
                if (args.length == 1) {
                    final Player target = sender.getServer().getPlayer(args[0]);
                    if (target != null) {
                        // Clears the personal time, so the player follows the world clock again;
                        // the other three commands can be undone this way.
                        target.resetPlayerTime();
                        target.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + sender.getName() + " has reset your time!");
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.AQUA
                                + target.getName() + " time was reset!");
                    } else {
                        sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.BLUE + " Player not found!");
                    }
                }
                if (args.length == 2) {
                    sender.sendMessage(ChatColor.RED + "Incorrect Syntax: /reset <target>");
                }
            } else {
                sender.sendMessage(ChatColor.GREEN + "[YourTime]: " + ChatColor.YELLOW + " Command disabled using permissions!");
            }
        }

        // Returning true for every label keeps Bukkit from also printing the usage text from
        // plugin.yml, so the syntax messages above are the only usage feedback.
        return true;
    }
}
