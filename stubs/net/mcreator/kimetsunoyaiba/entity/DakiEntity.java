// Stand-in for net.mcreator.kimetsunoyaiba.entity.DakiEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:daki.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DakiEntity extends Monster {
    public DakiEntity(EntityType<DakiEntity> type, Level world) {
        super(type, world);
    }
}
