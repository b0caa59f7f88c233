// Stand-in for net.mcreator.kimetsunoyaiba.entity.HantenguEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hantengu.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HantenguEntity extends Monster {
    public HantenguEntity(EntityType<HantenguEntity> type, Level world) {
        super(type, world);
    }
}
