// Stand-in for net.mcreator.kimetsunoyaiba.entity.HantenguUrogiEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hantengu_urogi.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HantenguUrogiEntity extends Monster {
    public HantenguUrogiEntity(EntityType<HantenguUrogiEntity> type, Level world) {
        super(type, world);
    }
}
