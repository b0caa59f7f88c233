/*
 * Grants three attribute modifiers, marks nearby living targets while active and leaves a penalty
 * when it ends. m_6742_ scans a box around the holder and gives each matching target a short
 * glowing instance, m_6584_ returns true for every input, and m_6386_ runs the superclass removal
 * before adding a 200-tick effect to the holder; both grants are skipped when m_5776_ on the
 * holder's level is true.
 */
package net.valnolio.kiba.effects;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;

public class VermillionEyeEffect extends MobEffect {

    public VermillionEyeEffect(MobEffectCategory category, int color) {
        super(category, color);
        // Two MULTIPLY_TOTAL modifiers scale the final value by one plus the amount (0.4 turns
        // 10.0 into 14.0); the third adds a flat 4.0. Each UUID string must stay distinct.
        m_19472_(Attributes.f_22279_, "f69b2230-22c6-47b7-b7ea-07914040b252", 0.4,
            AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22283_, "e2d4a1f8-6e9f-4b08-888e-6ced2b9d5b2f", 0.3,
            AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22281_, "a8f3b9a7-5a1e-4589-8ee4-261a8a29b5c3", 4.0, 
            AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().m_5776_()) {
            // Make living, non-allied entities within 32 blocks glow
            AABB detectionBox = entity.m_20191_().m_82400_(32.0);
            List<LivingEntity> nearbyEnemies = entity.m_9236_()
                .m_6443_(LivingEntity.class, detectionBox, 
                    target -> target != entity 
                        && target.m_6084_() 
                        && !target.m_7307_(entity)  // Don't scan self or teammates
                );
            
            for (LivingEntity enemy : nearbyEnemies) {
                // Each run builds a new 40-tick instance, amplifier 0, with both flags false; a
                // target keeps it only while later runs reach it again.
                MobEffectInstance glowing = new MobEffectInstance(
                    MobEffects.f_19619_,
                    40,
                    0,
                    false,
                    false
                );
                enemy.m_7292_(glowing);
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        if (!entity.m_9236_().m_5776_()) {
            // Blindness for 200 ticks once the modifiers are removed
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
        }
    }
}
