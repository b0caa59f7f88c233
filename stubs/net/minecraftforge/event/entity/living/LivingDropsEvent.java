// Stand-in for net.minecraftforge.event.entity.living.LivingDropsEvent (Minecraft Forge): the drops of a dead entity, changeable; cancelable.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemEntity> drops;

    /**
     * Ignores source, looting level and recentlyHit, which Forge's event keeps and exposes.
     */
    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.drops = drops;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public Collection<ItemEntity> getDrops() {
        return drops;
    }
}
