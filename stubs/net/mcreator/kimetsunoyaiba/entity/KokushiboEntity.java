// Stand-in for net.mcreator.kimetsunoyaiba.entity.KokushiboEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:kokushibo.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class KokushiboEntity extends Monster {
    public KokushiboEntity(EntityType<KokushiboEntity> type, Level world) {
        super(type, world);
    }
}
