// Stand-in for net.mcreator.kimetsunoyaiba.entity.EnmuEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:enmu.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EnmuEntity extends Monster {
    public EnmuEntity(EntityType<EnmuEntity> type, Level world) {
        super(type, world);
    }
}
