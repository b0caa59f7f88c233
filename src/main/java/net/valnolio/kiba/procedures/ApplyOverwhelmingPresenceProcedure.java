/*
 * Gives a living entity a one-minute area ability: if it already carries the presence cooldown, a
 * player caster gets an action-bar message and nothing else happens. Otherwise the 1200-tick
 * cooldown is applied first, then every living entity that passes the filter within a box inflated
 * by 16 blocks receives a 200-tick presence effect.
 */
package net.valnolio.kiba.procedures;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.valnolio.kiba.core.init.ModMobEffects;

public class ApplyOverwhelmingPresenceProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) return;
        if (entity instanceof LivingEntity livingEntity) {
            if (livingEntity.m_21023_(ModMobEffects.OVERWHELMING_PRESENCE_COOLDOWN.get())) {
                if (livingEntity instanceof Player player && !player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237115_("valnolio.message.presence_cooldown"), true);
                }
                return;
            }
            // The cooldown is applied before the search, so it is consumed even when no targets
            // are found.
            livingEntity.m_7292_(new MobEffectInstance(ModMobEffects.OVERWHELMING_PRESENCE_COOLDOWN.get(), 1200, 0, false, true));

            double radius = 16;
            AABB area = livingEntity.m_20191_().m_82400_(radius);

            // The filter excludes the caster itself, so it never receives its own effect.
            List<LivingEntity> targets = world.m_6443_(LivingEntity.class, area, target ->
                    target != livingEntity && target.m_6084_() && !target.m_7307_(livingEntity)
            );

            for (LivingEntity target : targets) {
                target.m_7292_(new MobEffectInstance(ModMobEffects.OVERWHELMING_PRESENCE.get(), 200, 0, false, true));
            }
        }
    }
}
