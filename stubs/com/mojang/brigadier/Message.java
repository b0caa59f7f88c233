// Stand-in for com.mojang.brigadier.Message (Brigadier): a message that reads as a string.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
