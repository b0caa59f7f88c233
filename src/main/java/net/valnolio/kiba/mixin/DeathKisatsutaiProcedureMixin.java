/*
 * Replaces the slayer-death procedure with a point-based demon ranking whenever the custom ranking
 * gamerule is on. After running the death flag procedure, the handler scans entities near the
 * death point, nearest first. It scores the kill for each demon player found: hashira kills set a
 * stored flag, and some named targets give bonus points. The score is added to KILL_POINT_1, and
 * the highest upper or lower moon rank the new total reaches is granted through grantAdvancement.
 */
package net.valnolio.kiba.mixin;

import java.util.Comparator;
import java.util.List;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.mcreator.kimetsunoyaiba.procedures.DeathKisatsutaiFlagProcedure;
import net.mcreator.kimetsunoyaiba.procedures.DeathKisatsutaiProcedure;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.gamerules.ModGamerules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DeathKisatsutaiProcedure.class, remap = false)
public abstract class DeathKisatsutaiProcedureMixin {

    /**
     * Phương thức Helper để xử lý việc mở khóa một advancement một cách an toàn.
     */
    private static void grantAdvancement(ServerPlayer player, ResourceLocation advRL) {
        // Awards each open criterion of the advancement. It does nothing without a server, for an
        // unknown id, or when the advancement is already complete.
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
     * Runs at the head of execute and can cancel it. With a null entity or the gamerule off, it
     * returns early and the original procedure runs.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void valnolio_handleKisatsutaiDeathRanking(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity == null) return;
        if (!world.m_6106_().m_5470_().m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE)) {
            return;
        }

        // Skips the original execute body, so this method performs all effects of the death.
        ci.cancel();

        double point = 0;

        DeathKisatsutaiFlagProcedure.execute(world, entity);

        Vec3 _center = new Vec3(x, y, z);
        // Covers a box reaching 24 blocks each way from the death point, sorted by squared
        // distance, so every demon player nearby is credited.
        List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(24), e -> true).stream()
                .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();

        for (Entity entityiterator : _entfound) {
            // Only players with the "oni" persistent-data key, meaning demon players, earn points
            // here.
            if ((entityiterator instanceof Player) && entityiterator.getPersistentData().m_128441_("oni")) {

                // A hashira-tagged victim is worth a flat 15 and sets kill_hashira, which is
                // synced to the client and required for the top rank below.
                if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("kimetsunoyaiba:tag_hashira")))) {
                    point = 15;
                    entityiterator.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                        cap.kill_hashira = true;
                        cap.syncPlayerVariables(entityiterator);
                    });
                    // The chat message is sent only on the server side.
                    if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_213846_(Component.m_237115_("kimetsu.custom.message3"));
                } else {
                    point = 1;
                    // Kamaboko-tagged victims and the nezuko type both raise the base from 1:
                    // nezuko gives 3, and any other kamaboko victim gives 5 plus lower_moon_six.
                    if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("kimetsunoyaiba:kamaboko"))) || entity.m_6095_().equals(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba:nezuko")))) {
                        if (entity.m_6095_().equals(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba:nezuko")))) {
                            point = 3;
                        } else {
                            point = 5;
                            if (entityiterator instanceof ServerPlayer _player) {
                                grantAdvancement(_player, new ResourceLocation("valnolio:demon_ranks/lower_moon_six"));
                            }
                        }
                    }
                    if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_213846_(Component.m_237115_("kimetsu.custom.message1"));
                }

                int strengthAmplifier = 0;
                if (entity instanceof LivingEntity le && le.m_21023_(MobEffects.f_19600_)) {
                    strengthAmplifier = le.m_21124_(MobEffects.f_19600_).m_19564_();
                }
                point += strengthAmplifier;

                // When the capability is missing, the total equals this kill's points and nothing
                // is stored.
                double currentPoints = entityiterator.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .map(cap -> cap.KILL_POINT_1).orElse(0.0) + point;

                entityiterator.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                    cap.KILL_POINT_1 = currentPoints;
                    cap.syncPlayerVariables(entityiterator);
                });

                if (entityiterator instanceof ServerPlayer serverPlayer) {
                    // This is read after the hashira flag may have been set above, so a hashira
                    // kill counts toward upper_moon_one at once.
                    boolean killHashira = serverPlayer.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .map(cap -> cap.kill_hashira).orElse(false);

                    // Only the first matching tier is granted. A player with 410 points but no
                    // hashira kill falls to upper_moon_two, and 20 points or fewer grants nothing.
                    if (currentPoints > 400.0 && killHashira) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/upper_moon_one"));
                        grantAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba:strongest"));
                    } else if (currentPoints > 320.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/upper_moon_two"));
                    } else if (currentPoints > 280.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/upper_moon_three"));
                    } else if (currentPoints > 240.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/upper_moon_four"));
                    } else if (currentPoints > 200.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/upper_moon_five"));
                    } else if (currentPoints > 160.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/upper_moon_six"));
                    } else if (currentPoints > 100.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/lower_moon_one"));
                    } else if (currentPoints > 80.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/lower_moon_two"));
                    } else if (currentPoints > 65.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/lower_moon_three"));
                    } else if (currentPoints > 50.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/lower_moon_four"));
                    } else if (currentPoints > 35.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/lower_moon_five"));
                    } else if (currentPoints > 20.0) {
                        grantAdvancement(serverPlayer, new ResourceLocation("valnolio:demon_ranks/lower_moon_six"));
                    }
                }
            }
        }
    }
}
