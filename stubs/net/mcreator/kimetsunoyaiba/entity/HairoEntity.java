// Stand-in for net.mcreator.kimetsunoyaiba.entity.HairoEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hairo.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HairoEntity extends Monster {
    public HairoEntity(EntityType<HairoEntity> type, Level world) {
        super(type, world);
    }
}
