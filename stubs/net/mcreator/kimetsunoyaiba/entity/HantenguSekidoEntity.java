// Stand-in for net.mcreator.kimetsunoyaiba.entity.HantenguSekidoEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hantengu_sekido.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HantenguSekidoEntity extends Monster {
    public HantenguSekidoEntity(EntityType<HantenguSekidoEntity> type, Level world) {
        super(type, world);
    }
}
