// Stand-in for Brigadier's CommandDispatcher: holds root literals and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    /**
     * Unlike Brigadier, this matches one space-separated word per node. It returns the first
     * argument parse error it meets, with no ParseResults step.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader r = new StringReader(input);
        Map<String, Object> args = new HashMap<>();
        List<ArgumentBuilder<S, ?>> kids = roots;
        Command<S> command = null;
        for (boolean first = true; first || r.canRead(); first = false) {
            if (!first) r.skip();
            int start = r.getCursor();
            String word = r.readWord();
            ArgumentBuilder<S, ?> hit = null;
            CommandSyntaxException err = null;
            for (ArgumentBuilder<S, ?> k : kids)
                if (k.canUse(source) && k instanceof LiteralArgumentBuilder && ((LiteralArgumentBuilder<?>) k).getLiteral().equals(word)) { hit = k; break; }
            for (int i = 0; hit == null && start < input.length() && i < kids.size(); i++) {
                if (!(kids.get(i) instanceof RequiredArgumentBuilder) || !kids.get(i).canUse(source)) continue;
                RequiredArgumentBuilder<?, ?> a = (RequiredArgumentBuilder<?, ?>) kids.get(i);
                r.setCursor(start);
                try {
                    Object v = a.getType().parse(r);
                    if (r.canRead() && r.peek() != ' ') throw r.error("Expected whitespace to end one argument, but found trailing data");
                    args.put(a.getName(), v);
                    hit = kids.get(i);
                } catch (CommandSyntaxException e) {
                    if (err == null) err = e;
                }
            }
            if (hit == null && err != null) throw err;
            if (hit == null) throw unknown(input, start + word.length());
            command = hit.getCommand();
            kids = hit.getChildren();
        }
        if (command == null) throw unknown(input, input.length());
        return command.run(new CommandContext<>(source, args));
    }

    private static CommandSyntaxException unknown(String input, int at) {
        return new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input.substring(0, at) + "<--[HERE]");
    }
}
