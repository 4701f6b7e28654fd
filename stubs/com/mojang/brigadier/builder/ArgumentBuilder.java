// Stand-in for Brigadier's ArgumentBuilder: a command tree node with children, an action and a requirement on the source.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    /**
     * Stores the child builder itself, while Brigadier's then() stores child.build().
     */
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public boolean canUse(S source) { return requirement.test(source); }
    public List<ArgumentBuilder<S, ?>> getChildren() { return children; }
    public Command<S> getCommand() { return command; }
}
