// Stand-in for net.mcreator.kimetsunoyaiba.procedures.ChangeKekkizyutuProcedure (Kimetsu no Yaiba): changes a blood demon art's selected form; KnY's own blood demon art items are not kept, so it does nothing here.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ChangeKekkizyutuProcedure {
    public static void execute(Entity entity, ItemStack itemstack) {
    }
}
