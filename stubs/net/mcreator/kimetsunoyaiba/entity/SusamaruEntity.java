// Stand-in for net.mcreator.kimetsunoyaiba.entity.SusamaruEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:susamaru.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SusamaruEntity extends Monster {
    public SusamaruEntity(EntityType<SusamaruEntity> type, Level world) {
        super(type, world);
    }
}
