// Stand-in for net.mcreator.kimetsunoyaiba.entity.AkazaEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:akaza.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class AkazaEntity extends Monster {
    public AkazaEntity(EntityType<AkazaEntity> type, Level world) {
        super(type, world);
    }
}
