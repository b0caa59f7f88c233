// Stand-in for net.minecraft.network.chat.FormattedText (Minecraft): text that reads as a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
