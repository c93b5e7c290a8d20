package net.brivara.justeconomy.cmd.core.message.context;

import org.bukkit.command.CommandSender;

/*
 * One call of a command: who sent it and its arguments
 */

public class MessageContext {
    private final CommandSender sender;
    private final String[] args;

    /**
     * Keeps the caller's array, not a copy, so later changes to it show through getArgs.
     */
    public MessageContext(CommandSender sender, String[] args) {
        this.sender = sender;
        this.args = args;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String[] getArgs() {
        return args;
    }
}
