/*
 * Adapts the plugin's balance service to Vault's Economy interface so other plugins can read and
 * change balances. Name-based calls resolve the name to an OfflinePlayer and then take the same
 * path as the player-based call. Every world-specific overload ignores the world, so each player
 * has one balance everywhere. Balance calls end in the Service fetched from the plugin at
 * construction, while bank calls throw.
 */
package net.brivara.justeconomy.util;

import java.util.List;

import net.brivara.justeconomy.JustEconomy;
import net.brivara.justeconomy.manager.Service;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@SuppressWarnings("deprecation")
public class EconomyImplementer implements Economy {

    private final JustEconomy main;
    private final Service service;

    public EconomyImplementer(JustEconomy main) {
        this.main = main;
        // The service is read once here, so the plugin must build its Service before this object
        // exists, and a Service replaced later is not seen.
        service = main.getService();
    }


    /**
     * Accounts are keyed by UUID, so a name only reaches a balance through the UUID of the player
     * Bukkit returns for it.
     */
    private OfflinePlayer getPlayer(String playerName) {
        return Bukkit.getOfflinePlayer(playerName);
    }


    @Override
    public boolean isEnabled() {
        // Reports the plugin's own enabled state, so Vault sees the economy go down when the
        // plugin is disabled.
        return main.isEnabled();
    }

    @Override
    public String getName() {
        return main.getName();
    }

    @Override
    public boolean hasBankSupport() {
        // False tells Vault callers that the bank methods below are unavailable; each of them
        // throws instead of returning a response.
        return false;
    }

    @Override
    public int fractionalDigits() {
        return 0;
    }

    @Override
    public String format(double amount) {
        // Delegates to Util.format, so 12.34 becomes "$12.3" and -5 becomes "-$5.0".
        return Util.format(amount);
    }

    @Override
    public String currencyNamePlural() {
        return "dollars";
    }

    @Override
    public String currencyNameSingular() {
        return "dollar";
    }

    @Override
    public boolean hasAccount(String playerName) {
        return hasAccount(getPlayer(playerName));
    }

    @Override
    public boolean hasAccount(OfflinePlayer player) {
        return service.hasAccount(player);
    }

    @Override
    public boolean hasAccount(String playerName, String worldName) {
        // The world is ignored, giving the same result as hasAccount(playerName).
        return hasAccount(getPlayer(playerName));
    }

    @Override
    public boolean hasAccount(OfflinePlayer player, String worldName) {
        return hasAccount(player);
    }

    @Override
    public double getBalance(String playerName) {
        return getBalance(getPlayer(playerName));
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        // An unknown player reads as 0 rather than an error, so a missing account can't be told
        // from an empty one by balance alone.
        return service.getBalance(player);
    }

    @Override
    public double getBalance(String playerName, String world) {
        return getBalance(getPlayer(playerName));
    }

    @Override
    public double getBalance(OfflinePlayer player, String world) {
        return getBalance(player);
    }

    @Override
    public boolean has(String playerName, double amount) {
        return has(getPlayer(playerName), amount);
    }

    @Override
    public boolean has(OfflinePlayer player, double amount) {
        // True when the stored balance is at least the amount; a player with no account counts as
        // 0, so an amount of 0 or below passes.
        return service.hasBalance(player, amount);
    }

    @Override
    public boolean has(String playerName, String worldName, double amount) {
        return has(getPlayer(playerName), amount);
    }

    @Override
    public boolean has(OfflinePlayer player, String worldName, double amount) {
        return has(player, amount);
    }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        return withdrawPlayer(getPlayer(playerName), amount);
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        // When funds are short this returns FAILURE carrying the unchanged balance; the map is
        // written only on success.
        return service.withdraw(player, amount);
    }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, String worldName, double amount) {
        return withdrawPlayer(getPlayer(playerName), amount);
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, String worldName, double amount) {
        return withdrawPlayer(player, amount);
    }

    @Override
    public EconomyResponse depositPlayer(String playerName, double amount) {
        return depositPlayer(getPlayer(playerName), amount);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        // Always returns SUCCESS; an unknown player gets a new entry equal to the amount, without
        // the starting balance.
        return service.deposit(player, amount);
    }

    @Override
    public EconomyResponse depositPlayer(String playerName, String worldName, double amount) {
        return depositPlayer(getPlayer(playerName), amount);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, String worldName, double amount) {
        return depositPlayer(player, amount);
    }



    /*
     * We don't support banks in here.
     * */

    @Override
    public EconomyResponse createBank(String name, String player) {
        // Every bank method throws IllegalStateException naming the plugin rather than returning
        // an EconomyResponse, in line with hasBankSupport returning false.
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse createBank(String name, OfflinePlayer player) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse deleteBank(String name) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse bankBalance(String name) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse bankHas(String name, double amount) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse bankWithdraw(String name, double amount) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse bankDeposit(String name, double amount) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse isBankOwner(String name, String playerName) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse isBankOwner(String name, OfflinePlayer player) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse isBankMember(String name, String playerName) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public EconomyResponse isBankMember(String name, OfflinePlayer player) {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public List<String> getBanks() {
        throw new IllegalStateException(String.format("%s doesn't support banks.", main.getName()));
    }

    @Override
    public boolean createPlayerAccount(String playerName) {
        return createPlayerAccount(getPlayer(playerName));
    }

    @Override
    public boolean createPlayerAccount(OfflinePlayer player) {
        // Returns false and leaves the balance alone if the player already has an account; new
        // accounts start at Util.STARTING_BALANCE.
        return service.createAccount(player);
    }

    @Override
    public boolean createPlayerAccount(String playerName, String worldName) {
        // Goes through the name overload, which resolves the player and drops the world.
        return createPlayerAccount(playerName);
    }

    @Override
    public boolean createPlayerAccount(OfflinePlayer player, String worldName) {
        return createPlayerAccount(player);
    }
}
