/*
 * Each constant is one /eco subcommand with a usage line, an optional permission and a
 * players-only flag, and it overrides the three-argument run with its work on the Service. The
 * public run first checks the argument count against the usage line, so the overrides read args
 * without bounds checks. Callers must check canUse first, as JustEconomy.onCommand does.
 */
package net.brivara.justeconomy.command;

import java.util.Map;
import java.util.UUID;

import net.brivara.justeconomy.cmd.core.message.context.MessageContext;
import net.brivara.justeconomy.manager.Service;
import net.brivara.justeconomy.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum EcoCommand {
    BALANCE("eco balance [player]", null, false) {
        @Override
        void run(Service service, CommandSender sender, String[] args) {
            // With a name, Util.getOfflinePlayer resolves it. Without one, a player sender sees
            // their own balance and the console gets the usage line.
            final OfflinePlayer player = args.length > 0 ? Util.getOfflinePlayer(sender, args[0])
                    : sender instanceof Player ? (Player) sender : null;
            if (player == null)
                sendUsage(sender);
            else
                Util.sendMessage(sender, String.format("Balance of %s: %s", player.getName(),
                        Util.format(service.getBalance(player))));
        }
    },
    PAY("eco pay <player> <amount>", null, true) {
        @Override
        void run(Service service, CommandSender sender, String[] args) {
            // args[0] and args[1] exist here, because the count check in run(Service,
            // MessageContext) demands two arguments for this usage.
            final Player target = Util.getOnlinePlayer(sender, args[0]);
            if (target == null)
                return;
            if (Util.same(sender, target)) {
                Util.sendMessage(sender, "You can't pay yourself.");
                return;
            }
            final Double amount = parseAmount(sender, args[1]);
            if (amount == null || !Util.checkAmount(sender, amount))
                return;
            // The cast holds because playersOnly makes canUse refuse non-players and onCommand
            // checks canUse before run. Withdrawing before depositing means a refused payment
            // leaves the target unchanged.
            if (!service.withdraw((Player) sender, amount).transactionSuccess()) {
                Util.sendMessage(sender, "You don't have enough money.");
                return;
            }

            service.deposit(target, amount);
            Util.sendMessage(sender, String.format("You paid %s to %s.", Util.format(amount), target.getName()));
            Util.sendMessage(target, String.format("%s paid you %s.", sender.getName(), Util.format(amount)));
        }
    },
    TOP("eco top", null, false) {
        @Override
        void run(Service service, CommandSender sender, String[] args) {
            int rank = 0;
            // Ranks count from 1, in the order balanceTop returns.
            for (Map.Entry<UUID, Double> entry : service.balanceTop())
                Util.sendMessage(sender, String.format("%d. %s %s", ++rank,
                        Bukkit.getOfflinePlayer(entry.getKey()).getName(), Util.format(entry.getValue())));
        }
    },
    SET("eco set <player> <amount>", "justeconomy.admin", false) {
        @Override
        void run(Service service, CommandSender sender, String[] args) {
            final OfflinePlayer player = Util.getOfflinePlayer(sender, args[0]);
            // Both are resolved before the null check, so a bad amount still reports its error
            // when the player lookup fails too.
            final Double amount = parseAmount(sender, args[1]);
            if (player == null || amount == null)
                return;

            // Unlike PAY, there is no Util.checkAmount call here, so any finite number that
            // parseAmount accepts is stored as it is.
            service.setBalance(player, amount);
            Util.sendMessage(sender, String.format("Balance of %s set to %s.", player.getName(), Util.format(amount)));
        }
    };

    public final String usage;
    private final String permission;
    private final boolean playersOnly;

    EcoCommand(String usage, String permission, boolean playersOnly) {
        this.usage = usage;
        this.permission = permission;
        this.playersOnly = playersOnly;
    }

    abstract void run(Service service, CommandSender sender, String[] args);

    public boolean canUse(CommandSender sender) {
        // PAY refuses the console as a non-player, SET needs justeconomy.admin, and BALANCE and
        // TOP pass for any sender.
        return (!playersOnly || sender instanceof Player) && (permission == null || sender.hasPermission(permission));
    }

    public void run(Service service, MessageContext context) {
        // the usage names each argument after "eco <command>", the required ones in <>
        final int given = context.getArgs().length;
        // Example: 'eco pay <player> <amount>' splits into 4 words, which allows at most 2
        // arguments, and into 3 pieces at '<', which requires at least 2. 'eco balance [player]'
        // allows 0 or 1 arguments and 'eco top' allows none.
        if (given > usage.split(" ").length - 2 || given < usage.split("<").length - 1)
            sendUsage(context.getSender());
        else
            run(service, context.getSender(), context.getArgs());
    }

    void sendUsage(CommandSender sender) {
        Util.sendMessage(sender, "Usage: " + usage);
    }

    /**
     * Returns null after telling the sender. NaN and infinities are refused in the same way as
     * text that will not parse.
     */
    static Double parseAmount(CommandSender sender, String amount) {
        try {
            final double parsed = Double.parseDouble(amount);
            if (Double.isFinite(parsed))
                return parsed;
        } catch (NumberFormatException ignored) {
        }
        Util.sendMessage(sender, String.format("%s is not a number.", amount));
        return null;
    }
}
