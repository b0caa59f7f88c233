// Stand-in for net.mcreator.kimetsunoyaiba.entity.RuiBrotherEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:rui_brother.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RuiBrotherEntity extends Monster {
    public RuiBrotherEntity(EntityType<RuiBrotherEntity> type, Level world) {
        super(type, world);
    }
}
