// Stand-in for net.mcreator.kimetsunoyaiba.procedures.DirectionProcedure (Kimetsu no Yaiba): turns a mob to look at its target.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class DirectionProcedure {
    public static void execute(Entity entity) {
        if (entity instanceof Mob mob && mob.m_5448_() != null) {
            mob.m_7618_(EntityAnchorArgument.Anchor.EYES, mob.m_5448_().m_146892_());
        }
    }
}
