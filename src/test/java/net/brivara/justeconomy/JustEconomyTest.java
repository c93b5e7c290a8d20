/*
 * End-to-end tests in which each run call is one server start, a script of console lines, and a
 * stop. Each run gets fresh managers but the same @TempDir plugins folder, so balances carry over
 * between runs within one test. A line 'join <name>' fires a join, '<name>: /<command>' is sent by
 * that player, and any other line comes from the console. run returns all text sent to senders,
 * and economy() gets the provider registered by the latest run.
 */
package net.brivara.justeconomy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JustEconomyTest {
    @TempDir
    File plugins;

    private String run(String... lines) throws Exception {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The reader ends after the last line, which ends the loop just as 'stop' would and so
        // reaches onDisable.
        StandInServer.run(plugins, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(output, true));
        return output.toString();
    }

    private static Economy economy() {
        return Bukkit.getServicesManager().load(Economy.class);
    }

    @Test
    void joinGivesAnAccountAndBalancesSurviveARestart() throws Exception {
        run("join Alex");
        assertEquals(100.0, economy().getBalance("Alex"));

        // Setting and then joining in one run, then restarting with no lines, checks that a join
        // keeps an existing balance and that 42 is saved and reloaded.
        run("eco set Alex 42", "join Alex");
        run();
        assertEquals(42.0, economy().getBalance("Alex"));

        final Path storage = plugins.toPath().resolve("JustEconomy/storage");
        Files.write(storage, "storage: [".getBytes());
        // Broken YAML must stop the start with IllegalStateException. Since onDisable is never
        // reached, the file keeps its broken text.
        assertThrows(IllegalStateException.class, () -> run());
        assertEquals("storage: [", new String(Files.readAllBytes(storage)));
    }

    @Test
    void economyForOtherPlugins() throws Exception {
        run();
        final Economy economy = economy();

        assertFalse(economy.hasAccount("Alex"));
        assertTrue(economy.createPlayerAccount("Alex", "world"));
        assertFalse(economy.createPlayerAccount("Alex"));
        assertTrue(economy.depositPlayer("Alex", 20).transactionSuccess());
        // A new account starts at 100 in these tests, so 100 + 20 - 50 = 70: 70 is affordable and
        // 70.5 is not.
        assertTrue(economy.withdrawPlayer(Bukkit.getOfflinePlayer("Alex"), "world", 50).transactionSuccess());
        assertTrue(economy.has("Alex", 70));
        assertFalse(economy.withdrawPlayer("Alex", 70.5).transactionSuccess());
        assertEquals(70.0, economy.getBalance("Alex", "world"));

        assertEquals("$12.5", economy.format(12.5));
        assertEquals("JustEconomy doesn't support banks.",
                assertThrows(IllegalStateException.class, () -> economy.bankBalance("Alex")).getMessage());
    }

    @Test
    void payAndBalanceWithEachRefusal() throws Exception {
        final String output = run("join Alex", "join Bob", "Alex: /eco pay Bob 30", "Alex: /eco balance",
                "Alex: /eco balance Bob", "Alex: /eco pay Carol 1", "Alex: /eco pay Alex 1", "Alex: /eco pay Bob abc",
                "Alex: /eco pay Bob 0.05", "Alex: /eco pay Bob 70.5", "Alex: /eco pay Bob", "Alex: /eco balance Bob");

        // Alex pays 30 of 100, leaving 70 and giving Bob 130. 0.05 is too small, 70.5 exceeds 70,
        // and one argument is below the two that pay needs, so Bob's final 130 shows that no
        // refused payment moved money.
        assertEquals(Arrays.asList("You paid $30.0 to Bob.", "[Bob] [JustEconomy]: Alex paid you $30.0.",
                "Balance of Alex: $70.0", "Balance of Bob: $130.0", "Carol is not online.", "You can't pay yourself.",
                "abc is not a number.", "Enter a larger amount.", "You don't have enough money.",
                "Usage: eco pay <player> <amount>", "Balance of Bob: $130.0"),
                Arrays.asList(output.replace("[Alex] [JustEconomy]: ", "").split("\n")));
    }

    @Test
    void topSetAndHelp() throws Exception {
        final StringBuilder players = new StringBuilder();
        // Thirteen players at 1, plus Alex, Carol and Bob, make 16 accounts, yet the top list
        // stops at 15.
        for (int i = 1; i <= 13; i++)
            players.append("eco set Player").append(i).append(" 1\n");
        final String output = run(players + "join Alex", "eco set Carol 500", "eco set Bob 5", "eco top",
                "Alex: /eco set Bob 1000", "eco pay Bob 1");

        assertTrue(output.contains("1. Carol $500.0\n[JustEconomy]: 2. Alex $100.0\n[JustEconomy]: 3. Bob $5.0\n"));
        assertTrue(output.contains("15. Player"));
        assertFalse(output.contains("16. "));
        // Alex lacks justeconomy.admin and the console cannot pay, so both calls fall back to help
        // and Bob keeps 5.
        assertEquals(5.0, economy().getBalance("Bob"));

        // each sender gets the help of what it can use
        assertTrue(output.contains("/eco pay <player> <amount>\n"));
        assertFalse(output.contains("/eco set"));
        assertTrue(output.contains("\neco set <player> <amount>\n"));
        assertFalse(output.contains("\neco pay"));
    }
}
