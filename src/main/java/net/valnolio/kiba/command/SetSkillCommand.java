/*
 * Registers valnolio setskill, gated by m_6761_(2), which stores the given name as the string
 * select_name in the tag of the calling player's held item. setSkill turns each failure into an
 * error message and a return of 0.
 */
package net.valnolio.kiba.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SetSkillCommand {
   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register(Commands.m_82127_("valnolio")
         .then(Commands.m_82127_("setskill").requires((source) -> {
            return source.m_6761_(2);
         })
         .then(Commands.m_82129_("skill_name", StringArgumentType.greedyString())
         .executes((context) -> {
            return setSkill(context.getSource(), StringArgumentType.getString(context, "skill_name"));
         }))));
   }

   private static int setSkill(CommandSourceStack source, String skillName) {
      try {
         ServerPlayer player = source.m_81375_();
         ItemStack heldItem = player.m_21205_();
         // An empty held stack is refused before any tag is touched.
         if (heldItem.m_41619_()) {
            source.m_81352_(Component.m_237113_("You must be holding an item!"));
            return 0;
         } else {
            CompoundTag tag = heldItem.m_41784_();
            // Overwrites any earlier select_name on the stack; other keys in the tag are left as
            // they were.
            tag.m_128359_("select_name", skillName);
            heldItem.m_41751_(tag);
            source.m_288197_(() -> Component.m_237113_("Set skill on held item to: " + skillName), true);
            return 1;
         }
      } catch (Exception e) {
         source.m_81352_(Component.m_237113_("Error: " + e.getMessage()));
         return 0;
      }
   }
}
