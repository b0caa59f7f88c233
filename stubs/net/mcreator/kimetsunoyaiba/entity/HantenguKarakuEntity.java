// Stand-in for net.mcreator.kimetsunoyaiba.entity.HantenguKarakuEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hantengu_karaku.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HantenguKarakuEntity extends Monster {
    public HantenguKarakuEntity(EntityType<HantenguKarakuEntity> type, Level world) {
        super(type, world);
    }
}
