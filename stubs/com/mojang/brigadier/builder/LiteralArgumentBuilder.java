// Stand-in for brigadier's literal builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.HashMap;
import java.util.Map;

public record LiteralArgumentBuilder<S>(String literal, Map<String, LiteralArgumentBuilder<S>> children, Command<S> command) {
    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name, new HashMap<>(), null);
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.put(child.literal, child);
        return this;
    }

    /**
     * Returns a new builder sharing the children, where brigadier sets the command on this builder
     * and returns it.
     */
    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        return new LiteralArgumentBuilder<>(literal, children, command);
    }
}
