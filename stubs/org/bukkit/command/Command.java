/* Bukkit API stand-in: what JustEconomy calls. */
package org.bukkit.command;

public class Command {
}
