// Stand-in for net.minecraft.world.entity.monster.Monster (Minecraft): a hostile pathfinder mob with the monster attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Monster extends PathfinderMob {
    /**
     * Sets no experience reward here, while Minecraft's Monster sets it to five.
     */
    public Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 2.0);
    }
}
