// Stand-in for net.mcreator.kimetsunoyaiba.entity.GoldfishbigEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:goldfishbig.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GoldfishbigEntity extends Monster {
    public GoldfishbigEntity(EntityType<GoldfishbigEntity> type, Level world) {
        super(type, world);
    }
}
