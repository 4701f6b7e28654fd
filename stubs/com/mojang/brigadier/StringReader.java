// Stand-in for Brigadier's StringReader: a cursor over the command text.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String s;
    private int cursor;

    public StringReader(String string) { s = string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < s.length(); }
    public char peek() { return s.charAt(cursor); }
    public void skip() { cursor++; }

    public String readWord() {
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return s.substring(start, cursor);
    }

    /**
     * Unlike Brigadier, an empty unquoted string throws "Expected string" instead of giving an
     * empty string, and single quotes do not start a quoted string.
     */
    public String readString() throws CommandSyntaxException {
        int start = cursor;
        if (!canRead() || peek() != '"') {
            while (canRead() && (peek() < 128 && Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) cursor++;
            if (cursor == start) throw error("Expected string");
            return s.substring(start, cursor);
        }
        StringBuilder sb = new StringBuilder();
        for (cursor++; canRead(); ) {
            char c = s.charAt(cursor++);
            if (c == '"') return sb.toString();
            if (c == '\\' && canRead()) {
                c = s.charAt(cursor++);
                if (c != '"' && c != '\\') throw error("Invalid escape sequence '" + c + "' in quoted string");
            }
            sb.append(c);
        }
        throw error("Unclosed quoted string");
    }

    public CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + cursor + ": " + s.substring(0, cursor) + "<--[HERE]");
    }
}
