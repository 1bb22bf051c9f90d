// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
    /**
     * Returns the one shared node class, not brigadier's LiteralArgumentBuilder.
     */
    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    /**
     * Accepts only DoubleArgumentType, unlike Minecraft's, which takes any ArgumentType and
     * returns a RequiredArgumentBuilder.
     */
    public static ArgumentBuilder<CommandSourceStack> argument(String name, DoubleArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
