// Stand-in for Minecraft's CommandSourceStack: who runs a command (no player: the console).
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Keeps replies as printed, marked "[failure]" or "[operators]" (operators see them too). */
public record CommandSourceStack(int permissionLevel, ServerPlayer getPlayer, List<String> replies) {
    public CommandSourceStack(int permissionLevel, ServerPlayer player) {
        this(permissionLevel, player, new ArrayList<>());
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean toOperators) {
        reply((toOperators ? "[operators] " : "") + message.get().text());
    }

    public void sendFailure(Component message) {
        reply("[failure] " + message.text());
    }

    private void reply(String line) {
        System.out.println(line);
        replies.add(line);
    }
}
