// Stand-in for net.mcreator.kimetsunoyaiba.entity.KyogaiEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:kyogai.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class KyogaiEntity extends Monster {
    public KyogaiEntity(EntityType<KyogaiEntity> type, Level world) {
        super(type, world);
    }
}
