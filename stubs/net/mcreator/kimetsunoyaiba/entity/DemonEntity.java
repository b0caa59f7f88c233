// Stand-in for net.mcreator.kimetsunoyaiba.entity.DemonEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:demon.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DemonEntity extends Monster {
    public DemonEntity(EntityType<DemonEntity> type, Level world) {
        super(type, world);
    }
}
