/*
 * Gives a player with the transparent-world flag a chance to avoid a hit entirely. onLivingHurt
 * narrows events down to server players whose PlayerVariables capability has
 * transparentWorldActive set, who lack the COOLTIME_2 effect, and whose damage source has a
 * non-null m_7639_(). It then rolls against DODGE_CHANCE. On success it cancels the event, sets
 * f_19864_, runs WhenPlayerJumpProcedure with playerBack raised, and plays particles and a sound.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.mcreator.kimetsunoyaiba.procedures.WhenPlayerJumpProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.capabilities.PlayerVariables;

@Mod.EventBusSubscriber(modid = "valnolio")
public class TransparentWorldDodgeHandler {

    private static final float DODGE_CHANCE = 0.35f; // 35% шанс уклонения от удара

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        // A missing capability counts as inactive, so such players never dodge.
        boolean transparentWorldActive = player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).map(vars -> {
            return vars.transparentWorldActive;
        }).orElse(false);

        if (!transparentWorldActive) {
            return;
        }

        if (player.m_21023_(KimetsunoyaibaModMobEffects.COOLTIME_2.get())) {
            return;
        }

        Entity attacker = event.getSource().m_7639_();
        // Damage whose source returns null from m_7639_() is never dodged.
        if (attacker == null) {
            return;
        }

        if (player.m_217043_().m_188501_() < DODGE_CHANCE) {
            // Cancelling the hurt event keeps this damage from being applied.
            event.setCanceled(true);
            player.f_19864_ = true;

            // playerBack is true only around the WhenPlayerJumpProcedure call and is set false
            // right after it, so code that reads the flag later sees it cleared.
            player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(_playerVarsForBack -> {
                _playerVarsForBack.playerBack = true;
            });
            WhenPlayerJumpProcedure.execute(player.m_9236_(), player);
            player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(_playerVarsForBackReset -> {
                _playerVarsForBackReset.playerBack = false;
            });

            Level world = player.m_9236_();

            if (world instanceof ServerLevel serverLevel) {
                // Emits 20 f_123759_ particles one block above the feet, with a spread of 0.3, 0.5
                // and 0.3.
                serverLevel.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 20, 0.3, 0.5, 0.3, 0.05);
            }

            world.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.5F);
        }
    }
}
