// Stand-in for net.minecraft.world.effect.MobEffects (Minecraft): the vanilla effects our code names, registered under their ids, with their attribute modifiers and poison/wither damage.
package net.minecraft.world.effect;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only part of the vanilla effect list; effects such as regeneration, absorption and
 * slow falling are absent here, unlike the game.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF))
            .m_19472_(Attributes.f_22279_, uuid("speed"), 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x8BAFE0))
            .m_19472_(Attributes.f_22279_, uuid("slowness"), -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19598_ = register("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043))
            .m_19472_(Attributes.f_22283_, uuid("haste"), 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19599_ = register("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217))
            .m_19472_(Attributes.f_22283_, uuid("mining_fatigue"), -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19600_ = register("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700))
            .m_19472_(Attributes.f_22281_, uuid("strength"), 3.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect DAMAGE_BOOST = f_19600_;
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFDFF84));
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0));
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900));
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF6F6F6));
    public static final MobEffect f_19610_ = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
    public static final MobEffect f_19611_ = register("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 0xC2FF66));
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48))
            .m_19472_(Attributes.f_22281_, uuid("weakness"), -4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19614_ = register("poison", new Damaging(MobEffectCategory.HARMFUL, 0x87A363, 25, true));
    public static final MobEffect f_19615_ = register("wither", new Damaging(MobEffectCategory.HARMFUL, 0x736156, 40, false));
    public static final MobEffect f_19616_ = register("health_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF87D23))
            .m_19472_(Attributes.f_22276_, uuid("health_boost"), 4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0x94A061));
    public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

    private static MobEffect register(String id, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }

    /**
     * Modifier UUIDs here are name-based hashes of the effect id. The game instead gives each
     * effect's modifier a fixed UUID literal, so code that matches a modifier by its vanilla UUID
     * will not find these.
     */
    private static String uuid(String id) {
        return UUID.nameUUIDFromBytes(("minecraft:" + id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    // Poison and wither: 1 damage every (interval >> amplifier) ticks; poison never takes the last half heart.
    private static class Damaging extends MobEffect {
        private final int interval;
        private final boolean poison;

        Damaging(MobEffectCategory category, int color, int interval, boolean poison) {
            super(category, color);
            this.interval = interval;
            this.poison = poison;
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (!poison) {
                entity.m_6469_(entity.m_269291_().wither(), 1.0f);
            } else if (entity.m_21223_() > 1.0f) {
                entity.m_6469_(entity.m_269291_().magic(), 1.0f);
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }
    }
}
