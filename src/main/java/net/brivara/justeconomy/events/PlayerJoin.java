/*
 * Creates an account at the starting balance for each joining player the economy service does not
 * yet hold, and leaves existing balances untouched when players rejoin.
 */
package net.brivara.justeconomy.events;

import net.brivara.justeconomy.JustEconomy;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
    private final JustEconomy main;

    public PlayerJoin(JustEconomy main) {
        this.main = main;
    }

    @EventHandler
    private void onJoin(PlayerJoinEvent e) {
        OfflinePlayer player = e.getPlayer();

        if (!main.getService().hasAccount(player))
            main.getService().createAccount(player);
    }
}
