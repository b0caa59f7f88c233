// Stand-in for net.mcreator.kimetsunoyaiba.entity.MuzanEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:muzan.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class MuzanEntity extends Monster {
    public MuzanEntity(EntityType<MuzanEntity> type, Level world) {
        super(type, world);
    }
}
