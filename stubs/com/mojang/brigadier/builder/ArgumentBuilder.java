// Stand-in for brigadier's literal and argument builders, also the command tree's nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * One class serves as both literal and argument node: a null type makes a literal matched by name,
 * otherwise the word is parsed as a double stored under name. Brigadier keeps these as separate
 * builder and node classes.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final DoubleArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, DoubleArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    /** Runs the words from the i-th on through this node's children. */
    public int run(String[] words, int i, S source, Map<String, Object> arguments) {
        if (i == words.length) {
            if (command == null) {
                // Ending on a node without executes throws IllegalArgumentException here;
                // brigadier reports an unknown or incomplete command as CommandSyntaxException.
                throw new IllegalArgumentException("Incomplete command: " + name);
            }
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        String error = (i == 0 ? "Unknown command: " : "Unexpected word: ") + words[i];
        for (ArgumentBuilder<S> child : children) {
            if (child.type == null && !child.name.equals(words[i])) {
                continue;
            }
            // A child whose requirement fails is skipped and remembered as not permitted;
            // brigadier hides such nodes, so there the input fails as unknown instead.
            if (!child.requirement.test(source)) {
                error = "Not permitted: " + words[i];
                continue;
            }
            if (child.type != null) {
                // A parse failure throws straight out of the loop, so later siblings are never
                // tried; brigadier catches it for each child and tries the others.
                arguments.put(child.name, child.type.parse(words[i]));
            }
            return child.run(words, i + 1, source, arguments);
        }
        throw new IllegalArgumentException(error);
    }
}
