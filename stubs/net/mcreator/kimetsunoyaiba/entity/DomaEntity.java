// Stand-in for net.mcreator.kimetsunoyaiba.entity.DomaEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:doma.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DomaEntity extends Monster {
    public DomaEntity(EntityType<DomaEntity> type, Level world) {
        super(type, world);
    }
}
