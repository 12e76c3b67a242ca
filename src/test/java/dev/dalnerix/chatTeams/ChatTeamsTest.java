/*
 * Runs the plugin inside the console-driven stub server, with a fresh server for each run call and
 * a temporary folder as the plugins directory. Each server reads plugin.yml, enables the plugin
 * with a data folder named after it, then replays the given console lines, so the tests can check
 * both the printed output and the teams file in that folder.
 */
package dev.dalnerix.chatTeams;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChatTeamsTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Output is redirected only while the lines are replayed, so the returned text holds every
     * message shown to a player and every broadcast, one per line.
     */
    private String run(String lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        new Server(plugins.getRoot()).run(new Scanner(lines));
        System.setOut(console);
        return out.toString();
    }

    private Path teams() {
        return plugins.getRoot().toPath().resolve("ChatTeams/teams.yml");
    }

    @Test
    public void enableSavesTeamsAndKeepsAnExistingFile() throws Exception {
        run("");
        // The first run must create the file, and the second must keep the edited content rather
        // than overwrite it.
        assertEquals("players: {}\n", Files.readString(teams()));
        Files.writeString(teams(), "players: {Bob: red}\n");
        run("");
        assertEquals("players: {Bob: red}\n", Files.readString(teams()));
    }

    @Test
    public void chat() throws Exception {
        assertEquals("<Bob> hi\n", run("Bob: hi"));
    }

    @Test
    public void join() throws Exception {
        assertEquals("§b§eBob joined the game\n", run("join Bob"));
    }

    @Test
    public void groupTakesOneArgumentForYourTeam() throws Exception {
        assertEquals("[Bob] Expected 1 or 2 arguments!\n[Bob] Set your team to red\n<Bob red> hi\n§b§eBob(red)joined the game\n", run("Bob: /group\nBob: /group red\nBob: hi\njoin Bob"));
    }

    @Test
    public void groupSetsAnotherTeamForOperatorsOnly() throws Exception {
        assertEquals("[Bob] You must have operator to set others' teams!\n[Al] Set Bob's team to red\n", run("Bob: /group Al blue\nop Al\nAl: /group Bob red"));
        // Bob's refused attempt stores nothing for Al, so the file holds only the team that Al
        // set.
        assertEquals("players: {Bob: red}\n", Files.readString(teams()));
    }

    @Test
    public void groupReportsAnUnwritableFile() throws Exception {
        // A directory at the file's path makes every save fail while the path still exists.
        Files.createDirectories(teams());
        assertEquals("[Bob] Failed to set your team to red\n[Bob] Failed to set Al's team to red\n", run("op Bob\nBob: /group red\nBob: /group Al red"));
    }
}
