// Stand-in for net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure (Kimetsu no Yaiba): plays the animation named by the animation attributes; nothing is drawn here.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayAnimationProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
    }
}
