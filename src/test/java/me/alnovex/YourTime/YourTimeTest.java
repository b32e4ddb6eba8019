/*
 * Loads the YourTime plugin through the stub server, using the plugin.yml on the test class path,
 * and checks what its morning, day, night and reset commands print and what they do to a player's
 * sky. Before each test, start loads a fresh plugin instance, sets the world clock to tick 1000,
 * joins Alice with all four yt permissions and Bob with none, and sends standard output into a
 * buffer. The tests can only see messages as printed lines, because the stub players and console
 * print them with color codes removed.
 */
package me.alnovex.YourTime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class YourTimeTest {

    /**
     * Kept so that stop can put back the real standard output after each test has redirected it.
     */
    private static final PrintStream CONSOLE = System.out;
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private final Server server = new Server();
    private Player alice;
    private Player bob;

    @BeforeEach
    void start() throws Exception {
        server.load(getClass().getClassLoader());
        server.setTime(1000);
        alice = server.join("Alice", "yt.morning", "yt.day", "yt.night", "yt.reset");
        bob = server.join("Bob");
        System.setOut(new PrintStream(shown, true));
    }

    @AfterEach
    void stop() {
        System.setOut(CONSOLE);
    }

    private String run(CommandSender sender, String line) {
        // Clearing the buffer first makes each call return only the output of its own command.
        shown.reset();
        server.dispatch(sender, line);
        return shown.toString();
    }

    @Test
    void timeCommandsHoldTheTargetsSkyAndTellBoth() {
        // Each pair holds a command and the tick Bob's sky should be fixed at, so the 1000-tick
        // world clock does not count.
        String[][] commands = {{"morning", "0"}, {"day", "6000"}, {"night", "18000"}};
        for (String[] command : commands) {
            assertEquals("[Bob] sky held at tick " + command[1] + "\n"
                    + "[Bob] [YourTime]: Alice has set your time to " + command[0] + "!\n"
                    + "[Alice] [YourTime]: Bob time was set to " + command[0] + "!\n", run(alice, command[0] + " bob"));
            assertEquals(Long.parseLong(command[1]), bob.getPlayerTime());
        }
        // The console has every permission. Tick 0 shows that morning replaced the night value
        // left by the loop.
        run(server.console, "morning Bob");
        assertEquals(0, bob.getPlayerTime());
    }

    @Test
    void resetMakesTheTargetFollowTheWorldClock() {
        run(alice, "day Bob");
        assertEquals("[Bob] sky follows the world clock\n"
                + "[Bob] [YourTime]: Alice has reset your time!\n"
                + "[Alice] [YourTime]: Bob time was reset!\n", run(alice, "reset Bob"));
        // Moving the world clock shows the sky is relative again: the stub returns 5000 plus an
        // offset of 0.
        server.setTime(5000);
        assertEquals(5000, bob.getPlayerTime());
    }

    @Test
    void wrongUsesGetOnlyTheirMessage() {
        // Bob lacks yt.night, so Alice must still follow the world clock at 1000.
        assertEquals("[Bob] [YourTime]:  Command disabled using permissions!\n", run(bob, "night Alice"));
        assertEquals(1000, alice.getPlayerTime());
        // The stub server prints the plugin.yml usage, with the typed label put in, when onCommand
        // returns false.
        assertEquals("[Alice] Incorrect Syntax: /reset <target>\n", run(alice, "reset"));
        assertEquals("[Alice] Incorrect Syntax: /morning <target>\n", run(alice, "morning Bob Alice"));
        assertEquals("[Alice] [YourTime]:  Player not found!\n", run(alice, "day Nobody"));
    }

    @Test
    void enableAndDisableAreLogged() throws Exception {
        List<String> lines = new ArrayList<>();
        Logger log = Logger.getLogger("Minecraft");
        // add returns true, so the filter records each message and still lets it be logged.
        log.setFilter(record -> lines.add(record.getMessage()));
        // The enable line comes from a second instance, and the disable line comes from the one
        // loaded in start.
        new Server().load(getClass().getClassLoader());
        server.disable();
        // The Minecraft logger is shared across the JVM, so clearing the filter stops later tests
        // from adding to this list.
        log.setFilter(null);
        assertEquals(List.of("YourTime 1.0 has been enabled", "YourTime version 1.0 has been disabled"), lines);
    }
}
