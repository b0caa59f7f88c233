// Stand-in for net.mcreator.kimetsunoyaiba.entity.HantenguAizetsuEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hantengu_aizetsu.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HantenguAizetsuEntity extends Monster {
    public HantenguAizetsuEntity(EntityType<HantenguAizetsuEntity> type, Level world) {
        super(type, world);
    }
}
