// Stand-in for net.mcreator.kimetsunoyaiba.entity.RuiEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:rui.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RuiEntity extends Monster {
    public RuiEntity(EntityType<RuiEntity> type, Level world) {
        super(type, world);
    }
}
