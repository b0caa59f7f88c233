/*
 * Decides, ahead of the vanilla check, whether an entity should render with a glow outline.
 * Entities chosen by SenseShaderManager always glow. Otherwise, while the local player's
 * transparentWorldActive flag is set, every living entity except that player glows. In every other
 * case the vanilla check runs.
 */
package net.valnolio.kiba.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.client.shader.SenseShaderManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Inject(method = "shouldEntityAppearGlowing", at = @At("HEAD"), cancellable = true)
    private void valnolio_senseAndTransparentWorldGlow(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // First priority: Check if the entity is one selected by Sense
        if (SenseShaderManager.isEntityGlowing(entity)) {
            cir.setReturnValue(true);
            // Returning here skips the player and capability lookup, so Sense glow still applies
            // when no local player exists.
            return;
        }

        // Second priority: Check for Transparent World
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            boolean isTransparentWorldActive = player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY)
                .map(c -> c.transparentWorldActive).orElse(false);

            // Excluding the player keeps the viewer's own body from being outlined.
            if (isTransparentWorldActive && entity instanceof LivingEntity && entity != player) {
                cir.setReturnValue(true);
            }
        }
    }
}
