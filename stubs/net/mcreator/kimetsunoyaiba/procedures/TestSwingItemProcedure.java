// Stand-in for net.mcreator.kimetsunoyaiba.procedures.TestSwingItemProcedure (Kimetsu no Yaiba): whether a basic swing may start: no form (`skill`) is running.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;

public class TestSwingItemProcedure {
    public static boolean execute(Entity entity) {
        return entity != null && entity.getPersistentData().m_128459_("skill") == 0;
    }
}
