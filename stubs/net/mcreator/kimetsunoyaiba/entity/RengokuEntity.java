// Stand-in for net.mcreator.kimetsunoyaiba.entity.RengokuEntity (Kimetsu no Yaiba): Rengoku, a hashira NPC (a plain pathfinder mob, kimetsunoyaiba:rengoku, in tag_hashira) whose death runs DeathKisatsutaiProcedure.
package net.mcreator.kimetsunoyaiba.entity;

import net.mcreator.kimetsunoyaiba.procedures.DeathKisatsutaiProcedure;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class RengokuEntity extends PathfinderMob {
    public RengokuEntity(EntityType<RengokuEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        DeathKisatsutaiProcedure.execute(m_9236_(), m_20185_(), m_20186_(), m_20189_(), this);
    }
}
