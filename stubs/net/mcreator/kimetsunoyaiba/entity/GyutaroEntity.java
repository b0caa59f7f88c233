// Stand-in for net.mcreator.kimetsunoyaiba.entity.GyutaroEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:gyutaro.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GyutaroEntity extends Monster {
    public GyutaroEntity(EntityType<GyutaroEntity> type, Level world) {
        super(type, world);
    }
}
