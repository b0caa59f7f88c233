/*
 * Forces a white team color on other living entities while the client player's
 * transparentWorldActive flag is set, so that the glow MinecraftMixin switches on for the same
 * entities is drawn in white. When the flag is off, or there is no client player or capability,
 * getTeamColor runs unchanged.
 */
package net.valnolio.kiba.mixin.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.valnolio.kiba.capabilities.PlayerVariables;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {

    @Inject(method = "getTeamColor", at = @At("HEAD"), cancellable = true)
    private void valnolio_transparentWorldColor(CallbackInfoReturnable<Integer> cir) {
        Player clientPlayer = Minecraft.m_91087_().f_91074_;
        // Without a client player there is no flag to read, so getTeamColor keeps its usual
        // result.
        if (clientPlayer == null) return;

        clientPlayer.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(capability -> {
            if (capability.transparentWorldActive) {
                Entity thisEntity = (Entity) (Object) this;
                // Non-living entities and the viewer's own player keep their normal color.
                if (thisEntity instanceof LivingEntity && thisEntity != clientPlayer) {
                    cir.setReturnValue(ChatFormatting.WHITE.m_126665_());
                }
            }
        });
    }
}
