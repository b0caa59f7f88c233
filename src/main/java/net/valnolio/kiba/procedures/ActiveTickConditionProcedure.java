/*
 * Decides whether an entity may regenerate. It returns false for null, for a living entity at or
 * above its maximum health, for a player whose food data value is zero or less, and when the
 * persistent "skill" number is -999 or lower. In every other case it returns true.
 */
package net.valnolio.kiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ActiveTickConditionProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null) {
            return false;
        }

        boolean canRegenerate = true;

        if (entity instanceof LivingEntity livingEntity) {
            float currentHealth = livingEntity.m_21223_();
            float maxHealth = livingEntity.m_21233_();

            if (currentHealth >= maxHealth) {
                canRegenerate = false;
            }
        }

        if (entity instanceof Player player) {
            if (player.m_36324_().m_38702_() <= 0) {
                canRegenerate = false;
            }
        }

        if (entity.getPersistentData().m_128459_("skill") <= -999) {
            canRegenerate = false;
        }

        return canRegenerate;
    }
}
