// Stand-in for net.mcreator.kimetsunoyaiba.entity.MukagoEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:mukago.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class MukagoEntity extends Monster {
    public MukagoEntity(EntityType<MukagoEntity> type, Level world) {
        super(type, world);
    }
}
