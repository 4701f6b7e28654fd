// Stand-in for Brigadier's IntegerArgumentType: an int within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Integer.class); }

    /**
     * Reads the whole word rather than only number characters, and does not rewind the cursor
     * before bound errors, as Brigadier does.
     */
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readWord();
        int v;
        try { v = Integer.parseInt(word); } catch (NumberFormatException e) { throw reader.error("Expected integer"); }
        if (v < min) throw reader.error("Integer must not be less than " + min + ", found " + v);
        if (v > max) throw reader.error("Integer must not be more than " + max + ", found " + v);
        return v;
    }
}
