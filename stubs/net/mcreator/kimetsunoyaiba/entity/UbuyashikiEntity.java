// Stand-in for net.mcreator.kimetsunoyaiba.entity.UbuyashikiEntity (Kimetsu no Yaiba): Ubuyashiki, a human NPC (a plain pathfinder mob), registered as kimetsunoyaiba:ubuyashiki.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class UbuyashikiEntity extends PathfinderMob {
    public UbuyashikiEntity(EntityType<UbuyashikiEntity> type, Level world) {
        super(type, world);
    }
}
