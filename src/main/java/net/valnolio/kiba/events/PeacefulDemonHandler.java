/*
 * Makes mobs that join the world with the kimetsunoyaiba demon effect peaceful, unless their
 * persistent data records a human kill, and ends that state when a peaceful killer slays a
 * human-tagged entity. The handlers share state through the PEACEFUL_DEMON effect, the "oni" and
 * kill-flag persistent-data keys, and, for players, the hasKilledHuman capability field.
 * onSlayerTargeting reads the same effect to stop tag_hashira mobs from targeting peaceful
 * entities.
 */
package net.valnolio.kiba.events;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.capabilities.ValnolioModVariables;
import net.valnolio.kiba.core.init.ModMobEffects;

@Mod.EventBusSubscriber(modid = "valnolio")
public class PeacefulDemonHandler {

    private static final ResourceLocation DEMON_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon");
    /**
     * Entity types in this tag are blocked from targeting entities that have the peaceful effect.
     */
    private static final TagKey<EntityType<?>> SLAYERS_TAG = TagKey.m_203882_(
            Registries.f_256939_,
            ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "tag_hashira")
    );
    /**
     * Written on mob killers in onLivingDeath and read in onEntitySpawn, so a mob saved with this
     * flag stays non-peaceful when it rejoins a level.
     */
    private static final String HAS_KILLED_HUMAN_TAG = "valnolio:hasKilledHuman";
    private static final TagKey<EntityType<?>> HUMANS_TAG = TagKey.m_203882_(
            Registries.f_256939_,
            new ResourceLocation("valnolio", "humans")
    );

    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        Entity entity = event.getEntity();

        // This handler never gives players the peaceful effect.
        if (entity instanceof Player) return;

        if (entity instanceof Mob demon) {
            MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
            if (demonEffect != null && demon.m_21023_(demonEffect)) {
                // Only demons without the "hasKilledHuman" tag become peaceful
                if (!demon.getPersistentData().m_128441_(HAS_KILLED_HUMAN_TAG)) {
                    // Duration -1 makes the effect infinite; ambient and visible are off, while
                    // the final true keeps its icon shown.
                    demon.m_7292_(new MobEffectInstance(ModMobEffects.PEACEFUL_DEMON.get(), -1, 0, false, false, true));

                    // Set the 'oni' boolean to false
                    demon.getPersistentData().m_128379_("oni", false);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only deaths credited to a living entity are handled; the killer must be server-side and
        // currently have the peaceful effect.
        if (event.getSource().m_7639_() instanceof LivingEntity killer) {
            if (killer.m_9236_().m_5776_() || !killer.m_21023_(ModMobEffects.PEACEFUL_DEMON.get())) return;

            LivingEntity target = event.getEntity();
            MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
            // Killing another demon never ends the peace, and if the demon effect is not
            // registered, nothing changes.
            if (demonEffect == null || target.m_21023_(demonEffect)) return;

            // Check if the killed entity is a human
            boolean killedHuman = target.m_6095_().m_204039_(HUMANS_TAG);

            if (killedHuman) {
                // Remove the peaceful effect and set the 'oni' boolean to true
                killer.m_21195_(ModMobEffects.PEACEFUL_DEMON.get());
                killer.getPersistentData().m_128379_("oni", true);

                if (killer instanceof Player player) {
                    player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
                        // The flag makes the sync and chat message happen only once per player,
                        // even though each later human kill still removes the effect and sets
                        // "oni" to true.
                        if (!cap.hasKilledHuman) {
                            cap.hasKilledHuman = true;
                            ValnolioModVariables.syncPlayerVariables(player);
                            player.m_213846_(Component.m_237115_("valnolio.message.peaceful_demon.path_ended"));
                        }
                    });
                } else {
                    // For mobs, set the persistent tag so we can use it in future checks
                    killer.getPersistentData().m_128379_(HAS_KILLED_HUMAN_TAG, true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onSlayerTargeting(LivingChangeTargetEvent event) {
        // Retargeting is handled only on the server.
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getEntity() instanceof Mob attacker) {
            // Clearing the new target stops tag_hashira mobs only from aiming at peaceful
            // entities; all other target changes pass through unchanged.
            if (attacker.m_6095_().m_204039_(SLAYERS_TAG) && event.getNewTarget() != null && event.getNewTarget().m_21023_(ModMobEffects.PEACEFUL_DEMON.get())) {
                event.setNewTarget(null);
            }
        }
    }
}
