// Stand-in for Brigadier's ArgumentBuilder: a command tree node with children and an action.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public List<ArgumentBuilder<S, ?>> getChildren() { return children; }
    public Command<S> getCommand() { return command; }
}
