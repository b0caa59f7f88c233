// Stand-in for net.mcreator.kimetsunoyaiba.entity.HandDemonEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:hand_demon.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HandDemonEntity extends Monster {
    public HandDemonEntity(EntityType<HandDemonEntity> type, Level world) {
        super(type, world);
    }
}
