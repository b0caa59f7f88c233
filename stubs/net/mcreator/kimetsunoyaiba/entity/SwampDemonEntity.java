// Stand-in for net.mcreator.kimetsunoyaiba.entity.SwampDemonEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:swamp_demon.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SwampDemonEntity extends Monster {
    public SwampDemonEntity(EntityType<SwampDemonEntity> type, Level world) {
        super(type, world);
    }
}
