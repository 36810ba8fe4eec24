/*
 * Runs scripted player input through the stub server's main loop and compares the printed replies
 * with the expected text. The tests cover creating custom commands, answering them and the
 * five-command limit across restarts.
 */
package me.jaltarel.CommandManager;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
    @Before
    public void removeSavedCommands() {
        // Deleting the saved commands file before each test means every test starts with no stored
        // commands.
        new File("plugins/CommandManager/commands.yml").delete();
    }

    private static String run(String lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream replies = new ByteArrayOutputStream();
        // Each input line is "player /command args". main reads until the input ends, so one call
        // is one server start and stop.
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(replies));
        try {
            Bukkit.main(null);
        } finally {
            System.setOut(out);
        }
        return replies.toString();
    }

    @Test
    public void createsAndAnswersCommands() throws Exception {
        // The expected output says a missing response prints usage, the name is stored in lower
        // case so /HI matches, and both a call with extra words and another player's call are
        // unknown.
        assertEquals("[Steve] Usage: /createcommand <command_name> <response>\n[Steve] Custom command /hi created!\n"
                + "[Steve] Hello there\n[Steve] Unknown command.\n[Alex] Unknown command.\n",
                run("Steve /createcommand hi\nSteve /createcommand Hi Hello there\nSteve /HI\nSteve /hi there\nAlex /hi\n"));
    }

    @Test
    public void keepsAtMostFiveAcrossStarts() throws Exception {
        String lines = "";
        // split("") gives the six names a to f, one more than the limit.
        for(String name : "abcdef".split("")) {
            lines += "Steve /createcommand " + name + " " + name + "\n";
        }
        assertTrue(run(lines).endsWith("/e created!\n[Steve] You can only have a maximum of 5 custom commands!\n"));
        // A second run is a fresh start, so answering /e means the commands were saved and loaded
        // again.
        assertEquals("[Steve] e\n", run("Steve /e\n"));
    }
}
