/*
 * Hooks the start of the mark key-press procedure and, when it applies, cancels the original. A
 * living entity holding the demon sun sword takes the Yoriichi branch: a server player with the
 * mark advancement and neither the mark nor the cooldown effect gets the mark, Yoriichi and
 * cooldown effects, imposes the presence effect on nearby entities, triggers sounds and particles,
 * and may have the held blade's crimson enchantment raised. Otherwise, a server player with both
 * advancements, the mark effect and Impact Tekko in the main hand has crimson enchantment raised
 * on the Tekko items. Both enchanting paths go through applyEnchantment, so levels are replaced
 * rather than stacked.
 */
package net.valnolio.kiba.mixin;

import java.util.List;
import java.util.Map;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEnchantments;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.KeyDemonSlayerMarkOnKeyPressedProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = KeyDemonSlayerMarkOnKeyPressedProcedure.class, remap = false)
public class KeyDemonSlayerMarkOnKeyPressedProcedureMixin {
    /**
     * Measured in game ticks, so 6000 is five minutes at twenty ticks per second. The cooldown
     * effect shares this duration with the mark.
     */
    private static final int EFFECT_DURATION = 6000;
    /**
     * 200 ticks, ten seconds, for the effect placed on entities around the user.
     */
    private static final int PRESENCE_DURATION = 200;
    /**
     * Added to each side of the user's bounding box, so the search region spans 32 blocks plus the
     * box's own size on each axis.
     */
    private static final double PRESENCE_RADIUS = 16.0;
    /**
     * Target level: items below it are raised to it, and items at or above it are left alone.
     */
    private static final int CRIMSON_ENCHANT_LEVEL = 2;

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onExecute(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {

        // Non-living entities fall through to the original procedure untouched.
        if (!(entity instanceof LivingEntity livingEntity)) return;
        // A true result means the sword branch owns this press, whether or not it cancelled, so
        // the Impact Tekko branch is never tried for an entity holding the sword.
        if (tryHandleDemonYoriichi(world, x, y, z, livingEntity, ci)) return;
        if (entity instanceof ServerPlayer player) handleImpactTekko(world, x, y, z, player, livingEntity, ci);
    }

    private static boolean tryHandleDemonYoriichi(LevelAccessor world, double x, double y, double z, LivingEntity livingEntity, CallbackInfo ci) {
        // Returning false lets onExecute try the Impact Tekko branch instead.
        if (!isDemonWithYoriichiSword(livingEntity)) return false;
        
        if (livingEntity instanceof ServerPlayer player) {
            // Without the advancement nothing is cancelled, so the original procedure still runs
            // while Impact Tekko is skipped.
            if (!hasRequiredAdvancement(player, "demon_slayer_mark")) return true;

            // An active mark cancels the original procedure without reapplying any effect.
            if (livingEntity.m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get())) {
                ci.cancel();
                return true;
            }

            // Reports the cooldown instead of activating, and still cancels the original
            // procedure.
            if (livingEntity.m_21023_(ModMobEffects.OVERWHELMING_PRESENCE_COOLDOWN.get())) {
                displayCooldownMessage(player);
                ci.cancel();
                return true;
            }

            activateDemonYoriichiPower(world, x, y, z, livingEntity);
            ci.cancel();
        }
        // Non-player living entities also reach here without a cancel, leaving the original
        // procedure to run.
        return true;
    }

    private static boolean isDemonWithYoriichiSword(LivingEntity entity) {
        return entity.m_21205_().m_150930_(ModItems.DEMON_SUN_NICHIRIN_SWORD.get());
    }

    private static boolean hasRequiredAdvancement(ServerPlayer player, String advancementName) {
        // Without a server there is no advancement data, so the check fails.
        if (player.m_20194_() == null)
            return false;
        Advancement advancement = player.m_20194_().m_129889_()
                .m_136041_(new ResourceLocation("kimetsunoyaiba", advancementName));
        // An unknown advancement id counts as not earned rather than failing.
        return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
    }

    private static void displayCooldownMessage(ServerPlayer player) {
        if (!player.m_9236_().m_5776_()) {
            player.m_5661_(Component.m_237115_("valnolio.message.presence_cooldown"), true);
        }
    }

    private static void activateDemonYoriichiPower(LevelAccessor world, double x, double y, double z, LivingEntity livingEntity) {
        applyDemonYoriichiEffects(livingEntity);
        applyOverwhelmingPresence(world, livingEntity);
        playDemonicEffects(world, x, y, z);

        // Only a server player with the crimson advancement gets the blade enchanted.
        if (livingEntity instanceof ServerPlayer player 
            && hasRequiredAdvancement(player, "crimson_red_nichirin_blade")) {
            
            ItemStack mainHand = player.m_21205_();
            Enchantment crimsonEnchant = KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get();
            
            boolean needsEnchant = mainHand.getEnchantmentLevel(crimsonEnchant) < CRIMSON_ENCHANT_LEVEL;
            
            // The enchanting sound plays only when the level actually changes.
            if (needsEnchant) {
                playEnchantmentSound(world, x, y, z);
                applyEnchantment(mainHand, crimsonEnchant, CRIMSON_ENCHANT_LEVEL);
            }
        }
    }

    private static void applyDemonYoriichiEffects(LivingEntity entity) {

        // The mark and Yoriichi effects are created as ambient and visible; the cooldown is
        // non-ambient but still visible.
        entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get(), EFFECT_DURATION, 0, true, true));

        entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_YORICHI.get(), EFFECT_DURATION, 0, true, true));

        entity.m_7292_(new MobEffectInstance(ModMobEffects.OVERWHELMING_PRESENCE_COOLDOWN.get(), EFFECT_DURATION, 0, false, true));
    }

    private static void applyOverwhelmingPresence(LevelAccessor world, LivingEntity source) {
        AABB searchBox = source.m_20191_().m_82400_(PRESENCE_RADIUS);
        // The source itself is excluded, as are candidates rejected by the two other checks on
        // them and on their relation to the source.
        List<LivingEntity> targets = world.m_6443_(LivingEntity.class, searchBox,
            candidate -> candidate != source 
                      && candidate.m_6084_() 
                      && !candidate.m_7307_(source));

        for (LivingEntity target : targets) {
            target.m_7292_(new MobEffectInstance(ModMobEffects.OVERWHELMING_PRESENCE.get(), PRESENCE_DURATION, 0, false, true));
        }
    }

    private static void playDemonicEffects(LevelAccessor world, double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        
        // Sounds are played only on a Level that is not client-side, while particles below need a
        // ServerLevel.
        if (world instanceof Level level && !level.m_5776_()) {
            level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.spawn")), 
                          SoundSource.PLAYERS, 1.0F, 1.2F);
            level.m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.shoot")), 
                          SoundSource.PLAYERS, 1.5F, 0.8F);
        }
        
        if (world instanceof ServerLevel serverLevel) {
            // Bursts of 50, 30 and 20 particles start one block above the given position with a
            // spread of 0.5 on each axis; the last uses a lower speed of 0.05.
            serverLevel.m_8767_(ParticleTypes.f_123745_, x, y + 1, z, 50, 0.5, 0.5, 0.5, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123746_, x, y + 1, z, 30, 0.5, 0.5, 0.5, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123762_, x, y + 1, z, 20, 0.5, 0.5, 0.5, 0.05);
        }
    }

    private static void handleImpactTekko(LevelAccessor world, double x, double y, double z, ServerPlayer player, LivingEntity livingEntity, CallbackInfo ci) {
        if (!canActivateImpactTekko(player, livingEntity)) return;

        ItemStack mainHand = livingEntity.m_21205_();
        ItemStack offHand = livingEntity.m_21206_();
        Item impactTekkoItem = ModItems.IMPACT_TEKKO.get();
        
        // Without Tekko in the main hand nothing is cancelled, and the original procedure runs.
        if (!mainHand.m_150930_(impactTekkoItem)) return;
        if (offHand.m_150930_(impactTekkoItem)) enchantImpactTekkoItems(world, x, y, z, mainHand, offHand);
        // Cancels whenever the main hand holds Tekko, even if the off hand does not and nothing
        // gets enchanted.
        ci.cancel();
    }

    private static boolean canActivateImpactTekko(ServerPlayer player, LivingEntity livingEntity) {
        // Checked first so no advancement or effect lookup runs without a server.
        if (player.m_20194_() == null) return false;

        boolean hasMarkAdvancement = hasRequiredAdvancement(player, "demon_slayer_mark");
        boolean hasMarkEffect = livingEntity.m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get());
        boolean hasCrimsonBladeAdvancement = hasRequiredAdvancement(player, "crimson_red_nichirin_blade");

        // All three must hold: both advancements earned and the mark effect currently active.
        return hasMarkAdvancement 
            && hasMarkEffect 
            && hasCrimsonBladeAdvancement;
    }

    private static void enchantImpactTekkoItems(LevelAccessor world, double x, double y, double z, ItemStack mainHand, ItemStack offHand) {

        Enchantment crimsonEnchant = KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get();

        boolean mainNeedsEnchant = mainHand.getEnchantmentLevel(crimsonEnchant) < CRIMSON_ENCHANT_LEVEL;
        boolean offNeedsEnchant = offHand.getEnchantmentLevel(crimsonEnchant) < CRIMSON_ENCHANT_LEVEL;

        // Example: a main hand at level 2 and an off hand at level 1 plays the sound once and
        // raises only the off hand, while both at level 2 return silently.
        if (!mainNeedsEnchant && !offNeedsEnchant) return;

        playEnchantmentSound(world, x, y, z);

        if (mainNeedsEnchant) applyEnchantment(mainHand, crimsonEnchant, CRIMSON_ENCHANT_LEVEL);
        if (offNeedsEnchant) applyEnchantment(offHand, crimsonEnchant, CRIMSON_ENCHANT_LEVEL);
    }

    private static void playEnchantmentSound(LevelAccessor world, double x, double y, double z) {

        // Played only when the level is not client-side, under the neutral category.
        if (world instanceof Level level && !level.m_5776_()) {
            level.m_5594_(null, 
                        BlockPos.m_274561_(x, y, z), 
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.enchantment_table.use")), 
                        SoundSource.NEUTRAL, 
                        1.0F, 
                        1.0F);
        }
    }

    private static void applyEnchantment(ItemStack stack, Enchantment enchantment, int level) {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        // Example: a stack at level 1 loses that entry here, its other enchantments are written
        // back, and a level 2 entry is then added, leaving one crimson entry instead of two.
        enchantments.remove(enchantment);
        EnchantmentHelper.m_44865_(enchantments, stack);
        stack.m_41663_(enchantment, level);
    }
}
