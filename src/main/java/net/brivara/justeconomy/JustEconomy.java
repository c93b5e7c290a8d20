/*
 * Plugin entry point: onEnable loads stored balances through a FileManager into one Service and
 * registers the Vault Economy provider and the join listener. onDisable saves that Service's
 * storage through the same FileManager, and onCommand hands /eco calls to EcoCommand along with
 * that Service.
 */
package net.brivara.justeconomy;

import java.util.Arrays;

import net.brivara.justeconomy.cmd.core.message.context.MessageContext;
import net.brivara.justeconomy.command.EcoCommand;
import net.brivara.justeconomy.events.PlayerJoin;
import net.brivara.justeconomy.io.FileManager;
import net.brivara.justeconomy.manager.Service;
import net.brivara.justeconomy.util.EconomyImplementer;
import net.brivara.justeconomy.util.Util;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class JustEconomy extends JavaPlugin {
    private FileManager fileManager;
    private Service service;

    @Override
    public void onEnable() {
        fileManager = new FileManager(this);
        // The Service is set before the provider and the listener receive this plugin.
        service = new Service(fileManager.loadStorage());

        Bukkit.getServicesManager().register(Economy.class, new EconomyImplementer(this), this, ServicePriority.Normal);
        Bukkit.getPluginManager().registerEvents(new PlayerJoin(this), this);
    }

    @Override
    public void onDisable() {
        fileManager.saveStorage(service.getStorage());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        for (EcoCommand ecoCommand : EcoCommand.values()) {
            // A name that matches but fails canUse lets the loop go on, so a refused command ends
            // in the help text just like an unknown one.
            if (args.length > 0 && ecoCommand.name().equalsIgnoreCase(args[0]) && ecoCommand.canUse(sender)) {
                // The subcommand word is cut off, so '/eco pay Bob 30' reaches PAY as [Bob, 30].
                ecoCommand.run(service, new MessageContext(sender, Arrays.copyOfRange(args, 1, args.length)));
                return true;
            }
        }
        Util.sendHelp(sender, new MessageContext(sender, args));
        // Returning true keeps Bukkit from also sending the usage text from plugin.yml.
        return true;
    }

    public Service getService() {
        return service;
    }
}
