// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        // Splits on single spaces only, and a bad command throws IllegalArgumentException where
        // brigadier throws the checked CommandSyntaxException.
        return root.run(input.split(" "), 0, source, new HashMap<>());
    }
}
