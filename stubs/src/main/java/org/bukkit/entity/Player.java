// Stand-in for the Bukkit API, which no registry here serves. It prints what the player sees.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final Server server;
    private long time;
    private boolean relative = true;

    public Player(String name, Set<String> permissions, Server server) {
        this.name = name;
        this.permissions = permissions;
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Server getServer() {
        return server;
    }

    /**
     * Unlike Bukkit, which gives the client no text for this, the stub prints the sky change to
     * standard output, and the tests read that line.
     */
    public void setPlayerTime(long time, boolean relative) {
        this.time = time;
        this.relative = relative;
        System.out.println("[" + name + "] sky " + (relative ? time + " ticks off the world clock" : "held at tick " + time));
    }

    public void resetPlayerTime() {
        time = 0;
        relative = true;
        System.out.println("[" + name + "] sky follows the world clock");
    }

    public long getPlayerTime() {
        return relative ? server.getTime() + time : time;
    }
}
