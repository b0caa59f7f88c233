// Stand-in for com.mojang.brigadier.exceptions.CommandSyntaxException (Brigadier): a command error with its message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public static CommandSyntaxException create(String text, StringReader reader) {
        return new CommandSyntaxException(new LiteralMessage(text), reader.getString(), reader.getCursor());
    }

    public Message getRawMessage() {
        return message;
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }

    public String getMessage() {
        if (input == null || cursor < 0) {
            return message.getString();
        }
        // Unlike Brigadier, which first caps the cursor at the input length, this stub cuts the
        // context at the cursor as given.
        int start = Math.max(0, cursor - 10);
        return message.getString() + " at position " + cursor + ": " + (start > 0 ? "..." : "") + input.substring(start, cursor) + "<--[HERE]";
    }
}
