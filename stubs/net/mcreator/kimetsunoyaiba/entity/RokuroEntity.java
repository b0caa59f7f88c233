// Stand-in for net.mcreator.kimetsunoyaiba.entity.RokuroEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:rokuro.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RokuroEntity extends Monster {
    public RokuroEntity(EntityType<RokuroEntity> type, Level world) {
        super(type, world);
    }
}
