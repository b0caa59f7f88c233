// Stand-in for net.mcreator.kimetsunoyaiba.entity.RuiSisterEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:rui_sister.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RuiSisterEntity extends Monster {
    public RuiSisterEntity(EntityType<RuiSisterEntity> type, Level world) {
        super(type, world);
    }
}
