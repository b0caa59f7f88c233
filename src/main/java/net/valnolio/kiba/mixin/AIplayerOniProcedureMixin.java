/*
 * Runs before the base mod's demon AI procedure and takes over for any entity whose persistent
 * demon_art number lies in 5000–5999. For such an entity it calls the Valnolio demon art
 * procedure, stores a skill number and cancels the original. Entities outside that range fall
 * through to the original unchanged.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.AIplayerOniProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.procedures.ValnolioDemonArt.DemonArtValnolioProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AIplayerOniProcedure.class, remap = false)
public class AIplayerOniProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onDemonArtTick(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity == null) return;
        double demonArtId = entity.getPersistentData().m_128459_("demon_art");
        // Check if it's Valnolio's Demon Art (5000-5999)
        if (!(demonArtId >= 5000 && demonArtId < 6000)) return;

        // Прямой вызов нашей кастомной процедуры
        DemonArtValnolioProcedure.execute(world, x, y, z, entity);

        // Within this range demon_art is never 0, so skill is always demon_art + 10000; for
        // example, 5001 becomes 15001.
        entity.getPersistentData().m_128347_("skill", entity.getPersistentData().m_128459_("demon_art") == 0 ? 0 : entity.getPersistentData().m_128459_("demon_art") + 10000);

        ci.cancel();
    }
}
