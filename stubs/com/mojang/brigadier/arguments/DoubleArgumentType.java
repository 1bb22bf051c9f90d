// Stand-in for brigadier's DoubleArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record DoubleArgumentType(double min, double max) {
    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return (Double) context.arguments().get(name);
    }

    /**
     * Out-of-range or non-numeric words throw IllegalArgumentException (NumberFormatException for
     * non-numbers) here, where brigadier throws CommandSyntaxException.
     */
    public double parse(String word) {
        double value = Double.parseDouble(word);
        if (value >= min && value <= max) {
            return value;
        }
        throw new IllegalArgumentException(word + " is not within " + min + " to " + max);
    }
}
