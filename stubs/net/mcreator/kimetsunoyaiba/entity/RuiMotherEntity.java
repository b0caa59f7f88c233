// Stand-in for net.mcreator.kimetsunoyaiba.entity.RuiMotherEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:rui_mother.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RuiMotherEntity extends Monster {
    public RuiMotherEntity(EntityType<RuiMotherEntity> type, Level world) {
        super(type, world);
    }
}
