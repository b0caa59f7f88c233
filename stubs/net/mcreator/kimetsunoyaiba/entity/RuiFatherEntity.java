// Stand-in for net.mcreator.kimetsunoyaiba.entity.RuiFatherEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:rui_father.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RuiFatherEntity extends Monster {
    public RuiFatherEntity(EntityType<RuiFatherEntity> type, Level world) {
        super(type, world);
    }
}
