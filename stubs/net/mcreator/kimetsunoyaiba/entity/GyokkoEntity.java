// Stand-in for net.mcreator.kimetsunoyaiba.entity.GyokkoEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:gyokko.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GyokkoEntity extends Monster {
    public GyokkoEntity(EntityType<GyokkoEntity> type, Level world) {
        super(type, world);
    }
}
