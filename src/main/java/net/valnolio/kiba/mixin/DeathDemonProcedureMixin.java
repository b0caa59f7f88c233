/*
 * Replaces the demon-death procedure with a point-based slayer ranking whenever the custom ranking
 * gamerule is on. The injected handler runs the death flag procedure first. It then scans players
 * near the death point, ordered nearest first. For each qualifying player it calls the kill
 * counter, scores the kill, adds the score to the stored KILL_POINT_2 total and grants the
 * matching rank advancement. Finally, killing certain boss types grants an ending advancement to
 * every player in the world. grantAdvancement and hasAdvancement are the shared helpers used to
 * award and query advancements.
 */
package net.valnolio.kiba.mixin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.mcreator.kimetsunoyaiba.procedures.DeathDemonFlagProcedure;
import net.mcreator.kimetsunoyaiba.procedures.DeathDemonProcedure;
import net.mcreator.kimetsunoyaiba.procedures.DemonKillCounterProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.gamerules.ModGamerules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DeathDemonProcedure.class, remap = false)
public abstract class DeathDemonProcedureMixin {

    /**
     * Method chung để thực hiện việc grant advancement.
     */
    private static void grantAdvancement(ServerPlayer player, ResourceLocation advRL) {
        // Completes the advancement by awarding every criterion still open on it. Nothing happens
        // when no server is attached, when the id resolves to no advancement, or when it is
        // already done, so calling it again on each kill is harmless.
        if (player.m_20194_() == null) return;

        Advancement adv = player.m_20194_().m_129889_().m_136041_(advRL);
        if (adv != null) {
            AdvancementProgress ap = player.m_8960_().m_135996_(adv);
            if (!ap.m_8193_()) {
                for (String criteria : ap.m_8219_()) {
                    player.m_8960_().m_135988_(adv, criteria);
                }
            }
        }
    }

    /**
     * Looks only in the kimetsunoyaiba namespace, and an unknown name counts as not earned.
     */
    private static boolean hasAdvancement(ServerPlayer player, String advName) {
        if (player.m_20194_() == null) return false;
        Advancement adv = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("kimetsunoyaiba", advName));
        return adv != null && player.m_8960_().m_135996_(adv).m_8193_();
    }

    /**
     * Injected at the head of execute so it can decide before any original logic runs whether that
     * logic runs at all.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void valnolio_handleDemonDeathRanking(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // A null entity or a disabled gamerule returns without cancelling, so the original
        // procedure then runs unchanged.
        if (entity == null) return;
        if (!world.m_6106_().m_5470_().m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE)) {
            return;
        }

        // From this point the original execute body is skipped, so everything this death should
        // trigger must happen in this method.
        ci.cancel();

        double point = 0;
        boolean assist = false;
        String message = "";

        DeathDemonFlagProcedure.execute(world, entity);

        if (world instanceof Level) {
            Vec3 _center = new Vec3(x, y, z);
            // The box reaches 24 blocks each way from the death point, and sorting by squared
            // distance credits nearby players closest first. This means every nearby player is
            // handled, not only the killer.
            List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(24), e -> true).stream()
                    .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();

            for (Entity entityiterator : _entfound) {
                // Players carrying the "oni" persistent-data key are demon players and are
                // excluded from slayer scoring.
                if ((entityiterator instanceof Player) && !entityiterator.getPersistentData().m_128441_("oni")) {
                    DemonKillCounterProcedure.execute(entity, entityiterator);

                    // The kill counter above runs for every non-demon player in range, but points
                    // and ranks need the demon_slayer_corps advancement.
                    if (entityiterator instanceof ServerPlayer serverPlayer && hasAdvancement(serverPlayer, "demon_slayer_corps")) {
                        LivingEntity lastAttacker = entity instanceof Mob ? ((Mob) entity).m_21188_() : null;
                        // A kill counts as an assist when the dead mob's last attacker was a
                        // different player; a dead entity that is not a Mob never gives an assist.
                        assist = lastAttacker != null && lastAttacker != entityiterator && lastAttacker instanceof Player;

                        int strengthAmplifier = 0;
                        if (entity instanceof LivingEntity le && le.m_21023_(MobEffects.f_19600_)) {
                            strengthAmplifier = le.m_21124_(MobEffects.f_19600_).m_19564_();
                        }

                        point = Math.max(strengthAmplifier, 1);
                        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("kimetsunoyaiba:twelve_kizuki")))) {
                            // Twelve Kizuki kills square the base, so 2 becomes 4 and 1 stays 1.
                            point = Math.pow(point, 2);
                        }

                        if (assist) {
                            // An assist keeps the rounded square root: 4 gives 2, 3 gives 2 since
                            // the root is about 1.73, and 1 gives 1.
                            point = Math.round(Math.sqrt(point));
                            message = "[" + Component.m_237115_("kimetsu.custom.assist").getString() + "]";
                        } else {
                            message = "";
                        }

                        // kill_12_moons is granted here, before the rank check below, so this same
                        // kill already meets the hashira prerequisite.
                        if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("kimetsunoyaiba:twelve_kizuki")))) {
                            grantAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba:kill_12_moons"));
                            serverPlayer.m_240418_(Component.m_237113_(message + Component.m_237115_("kimetsu.custom.message4").getString()), false);
                        } else {
                            serverPlayer.m_240418_(Component.m_237113_(message + Component.m_237115_("kimetsu.custom.message2").getString()), false);
                        }

                        // The total is read and written through two separate capability lookups.
                        // If the player lacks the capability, currentPoints is just this kill's
                        // points and nothing is stored.
                        double currentPoints = serverPlayer.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .map(cap -> cap.KILL_POINT_2).orElse(0.0) + point;

                        serverPlayer.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                            cap.KILL_POINT_2 = currentPoints;
                            cap.syncPlayerVariables(entityiterator);
                        });

                        // Only the first matching tier is granted per kill, and earlier ranks
                        // remain. For example, 305 points without either prerequisite falls
                        // through to kinoe. A total of 5 or less grants nothing.
                        if (currentPoints > 300.0 && (hasAdvancement(serverPlayer, "demon_kill_count_50") || hasAdvancement(serverPlayer, "kill_12_moons"))) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/hashira"));
                        } else if (currentPoints > 240.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/kinoe"));
                        } else if (currentPoints > 200.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/kinoto"));
                        } else if (currentPoints > 160.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/hinoe"));
                        } else if (currentPoints > 130.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/hinoto"));
                        } else if (currentPoints > 100.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/tsuchinoe"));
                        } else if (currentPoints > 75.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/tsuchinoto"));
                        } else if (currentPoints > 50.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/kanoe"));
                        } else if (currentPoints > 30.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/kanoto"));
                        } else if (currentPoints > 15.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/mizunoe"));
                        } else if (currentPoints > 5.0) {
                            grantAdvancement(serverPlayer, new ResourceLocation("valnolio:slayer_ranks/mizunoto"));
                        }
                    }
                }
            }

            // Iterates a copied list of the world's players. Each server player receives
            // peaceful_world when the dead entity's type is muzan or muzan_2, looked up in the
            // Forge entity registry.
            for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
                if (entity.m_6095_().equals(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba:muzan")))
                        || entity.m_6095_().equals(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba:muzan_2")))) {
                    if (entityiterator instanceof ServerPlayer) {
                        grantAdvancement((ServerPlayer) entityiterator, new ResourceLocation("kimetsunoyaiba:peaceful_world"));
                    }
                }
                // A tanjiro_demon death grants every server player the advancement without demons.
                if (entity.m_6095_().equals(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba:tanjiro_demon")))) {
                    if (entityiterator instanceof ServerPlayer) {
                        grantAdvancement((ServerPlayer) entityiterator, new ResourceLocation("kimetsunoyaiba:peaceful_world_wihout_demons"));
                    }
                }
            }
        }
    }
}
