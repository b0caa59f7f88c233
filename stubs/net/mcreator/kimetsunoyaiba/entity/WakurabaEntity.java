// Stand-in for net.mcreator.kimetsunoyaiba.entity.WakurabaEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:wakuraba.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WakurabaEntity extends Monster {
    public WakurabaEntity(EntityType<WakurabaEntity> type, Level world) {
        super(type, world);
    }
}
