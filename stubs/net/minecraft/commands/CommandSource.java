// Stand-in for net.minecraft.commands.CommandSource (Minecraft): where a command's feedback goes; NULL drops it.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft, the accepts methods default to true here.
 */
public interface CommandSource {
    CommandSource f_80164_ = new CommandSource() {
        public void m_213846_(Component message) {
        }

        public boolean acceptsSuccess() {
            return false;
        }

        public boolean acceptsFailure() {
            return false;
        }
    };

    void m_213846_(Component message);

    default boolean acceptsSuccess() {
        return true;
    }

    default boolean acceptsFailure() {
        return true;
    }
}
