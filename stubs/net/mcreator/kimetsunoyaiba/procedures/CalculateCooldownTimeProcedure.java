// Stand-in for net.mcreator.kimetsunoyaiba.procedures.CalculateCooldownTimeProcedure (Kimetsu no Yaiba): the selected form's cooldown, the stack's `cooltime`.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class CalculateCooldownTimeProcedure {
    public static double execute(Entity entity, ItemStack itemstack) {
        if (entity == null) {
            return 0;
        }
        return itemstack.m_41784_().m_128459_("cooltime");
    }
}
