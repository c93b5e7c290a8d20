/* Bukkit API stand-in: what JustEconomy calls. */
package org.bukkit.event;

public interface Listener {
}
