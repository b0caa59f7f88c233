// Stand-in for net.mcreator.kimetsunoyaiba.entity.KamanueEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:kamanue.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class KamanueEntity extends Monster {
    public KamanueEntity(EntityType<KamanueEntity> type, Level world) {
        super(type, world);
    }
}
