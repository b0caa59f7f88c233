// Stand-in for net.mcreator.kimetsunoyaiba.potion.PotionYorichiMobEffect (Kimetsu no Yaiba): runs its started-applied procedure when given and its active-tick procedure every tick.
package net.mcreator.kimetsunoyaiba.potion;

import net.mcreator.kimetsunoyaiba.procedures.PotionYorichiOnPotionActiveTickProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PotionYorichiPotionStartedappliedProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class PotionYorichiMobEffect extends MobEffect {
    public PotionYorichiMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xff6600);
    }

    @Override
    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.addAttributeModifiers(entity, attributeMap, amplifier);
        PotionYorichiPotionStartedappliedProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        PotionYorichiOnPotionActiveTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
