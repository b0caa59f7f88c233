// Stand-in for net.mcreator.kimetsunoyaiba.entity.TanjiroDemonEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:tanjiro_demon.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class TanjiroDemonEntity extends Monster {
    public TanjiroDemonEntity(EntityType<TanjiroDemonEntity> type, Level world) {
        super(type, world);
    }
}
