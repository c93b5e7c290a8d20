/*
 * Holds every balance in a UUID-keyed map given at construction, and getStorage hands back that
 * same map, so all reads and writes act on one shared map. A player with no entry reads as a
 * balance of 0.
 */
package net.brivara.justeconomy.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.brivara.justeconomy.util.Util;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

@SuppressWarnings("deprecation")
public class Service {
    private final Map<UUID, Double> storage;

    public Service(Map<UUID, Double> storage) {
        this.storage = storage;
    }

    public boolean hasAccount(OfflinePlayer player) {
        return storage.containsKey(player.getUniqueId());
    }

    public boolean createAccount(OfflinePlayer player) {
        // putIfAbsent returns null only when the key was new, so a second call returns false and
        // keeps the old balance.
        return storage.putIfAbsent(player.getUniqueId(), Util.STARTING_BALANCE) == null;
    }

    public boolean hasBalance(OfflinePlayer player, double amount) {
        return storage.getOrDefault(player.getUniqueId(), 0D) >= amount;
    }

    public double getBalance(OfflinePlayer player) {
        return storage.getOrDefault(player.getUniqueId(), 0D);
    }

    public EconomyResponse withdraw(OfflinePlayer player, double amount) {
        double balance = getBalance(player);

        // An equal balance passes: with 100 stored, withdrawing 100 leaves 0, while withdrawing
        // 150 returns FAILURE and stores nothing.
        if (balance < amount) {
            return new EconomyResponse(amount, balance, EconomyResponse.ResponseType.FAILURE, "no monies");
        }

        balance -= amount;
        storage.put(player.getUniqueId(), balance);
        return new EconomyResponse(amount, balance, EconomyResponse.ResponseType.SUCCESS, "");
    }

    public EconomyResponse deposit(OfflinePlayer player, double amount) {
        // Writes even when no account exists, treating the balance as 0, so depositing 25 to an
        // unknown player creates an entry of 25.
        double newBalance = getBalance(player) + amount;
        storage.put(player.getUniqueId(), newBalance);
        return new EconomyResponse(amount, newBalance, EconomyResponse.ResponseType.SUCCESS, "");
    }

    public void setBalance(OfflinePlayer player, double amount) {
        storage.put(player.getUniqueId(), amount);
    }

    public Map<UUID, Double> getStorage() {
        return storage;
    }

    public List<Map.Entry<UUID, Double>> balanceTop() {
        List<Map.Entry<UUID, Double>> top = new ArrayList<>();
        top.addAll(storage.entrySet());

        // highest balance first
        Collections.sort(top, ((o1, o2) -> Double.compare(o2.getValue(), o1.getValue())));

        // Sorting works on a copy of the entries, so the map's order is untouched; at most 15 are
        // returned, fewer when there are fewer accounts.
        return top.subList(0, Math.min(15, top.size()));
    }
}
