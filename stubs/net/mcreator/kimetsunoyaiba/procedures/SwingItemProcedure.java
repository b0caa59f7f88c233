// Stand-in for net.mcreator.kimetsunoyaiba.procedures.SwingItemProcedure (Kimetsu no Yaiba): starts a basic swing by resetting its counter `cnt1` (the arm itself is already swinging: this runs from the item's swing).
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;

public class SwingItemProcedure {
    public static void execute(Entity entity) {
        if (entity != null) {
            entity.getPersistentData().m_128347_("cnt1", 0);
        }
    }
}
