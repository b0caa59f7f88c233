// Stand-in for net.mcreator.kimetsunoyaiba.procedures.StartKekkizyutuProcedure (Kimetsu no Yaiba): starts a blood demon art on use; KnY's own blood demon art items are not kept, so it does nothing here.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class StartKekkizyutuProcedure {
    public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
    }
}
