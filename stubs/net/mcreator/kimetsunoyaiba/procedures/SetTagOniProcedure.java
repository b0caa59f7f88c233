// Stand-in for net.mcreator.kimetsunoyaiba.procedures.SetTagOniProcedure (Kimetsu no Yaiba): marks a demon (persistent-data `oni`, the lasting demon effect); also run, as KnY's spawn hook, for KnY demons (entity-type tag kimetsunoyaiba:demon) joining a server level.
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kimetsunoyaiba")
public class SetTagOniProcedure {
    private static final TagKey<EntityType<?>> DEMONS = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("kimetsunoyaiba", "demon"));

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!event.getLevel().m_5776_() && event.getEntity().m_6095_().m_204039_(DEMONS)) {
            execute(event.getLevel(), event.getEntity());
        }
    }

    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        entity.getPersistentData().m_128379_("oni", true);
        if (entity instanceof LivingEntity living && !living.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get())) {
            living.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.DEMON.get(), -1, 0, false, false));
        }
    }
}
