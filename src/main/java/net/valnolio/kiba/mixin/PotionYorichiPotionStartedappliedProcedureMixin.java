/*
 * Takes over the Yoriichi potion start procedure only for players whose stack from m_21205_
 * matches the demon sun nichirin sword, and leaves it untouched for every other entity or item. On
 * a match it applies a short hidden effect, plays two sounds and two particle bursts, picks a
 * title and subtitle by which bosses are near, and cancels the original. Titles go through
 * executeCommand, which runs a server command as the entity so that @s targets it.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.entity.KokushiboEntity;
import net.mcreator.kimetsunoyaiba.entity.Muzan2Entity;
import net.mcreator.kimetsunoyaiba.entity.MuzanEntity;
import net.mcreator.kimetsunoyaiba.procedures.PotionYorichiPotionStartedappliedProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PotionYorichiPotionStartedappliedProcedure.class, remap = false)
public class PotionYorichiPotionStartedappliedProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onYoriichiPotion(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // Uniquement pour les joueurs
        if (!(entity instanceof Player player)) return;

        // Vérification de l'épée : Si l'épée n'est pas présente, on laisse le code original
        if (!player.m_21205_().m_150930_(ModItems.DEMON_SUN_NICHIRIN_SWORD.get())) {
            // Returning without ci.cancel() lets the original procedure run in full.
            return;
        }

        // --- IMPLÉMENTATION ET LOGIQUE PERSONNALISÉE ---

        if (!player.m_9236_().m_5776_()) {
            // The effect lasts 50 ticks at amplifier 0, with the ambient and visible flags both
            // false. It is applied only when m_5776_ is false.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 50, 0, false, false));
        }

        // Son de Wither Mort
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                // Each sound event is looked up by ResourceLocation in the Forge registry. The
                // first uses volume 1.2 and pitch 0.8 as hostile, the second 1.0 and 0.5 as
                // neutral.
                level.m_5594_(null, BlockPos.m_274561_(x, y, z), 
                    ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.death")), 
                    SoundSource.HOSTILE, 1.2F, 0.8F);
                // Ajout en plus de votre son de Portail de l'Ender
                level.m_5594_(null, BlockPos.m_274561_(x, y, z), 
                    ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.end_gateway.spawn")), 
                    SoundSource.NEUTRAL, 1.0F, 0.5F);
            }
        }

        // Ajout aux FX (particules)
        if (world instanceof ServerLevel _level) {
            // Both bursts sit one block above the given y and are sent only when the world is a
            // ServerLevel.
            _level.m_8767_(ParticleTypes.f_123745_, x, y + 1, z, 50, 1, 1, 1, 0.1);
            _level.m_8767_(ParticleTypes.f_123746_, x, y + 1, z, 30, 1, 1, 1, 0.1);
        }

        // Envois de TITLES selon le Boss (Appel à votre fonction executeCommand du Mixin)
        if (world.m_45976_(MuzanEntity.class, entity.m_20191_().m_82400_(32D)).isEmpty() && 
            world.m_45976_(Muzan2Entity.class, entity.m_20191_().m_82400_(32D)).isEmpty()) {
            if (!world.m_45976_(KokushiboEntity.class, entity.m_20191_().m_82400_(32D)).isEmpty()) {
                // Each translated text is spliced into a JSON text component. Every title and
                // subtitle pair is aqua and differs only in bold.
                executeCommand(entity, "title @s title {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.kokushibo1").getString() + "\",\"color\":\"aqua\",\"bold\":true}");
                executeCommand(entity, "title @s subtitle {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.kokushibo2").getString() + "\",\"color\":\"aqua\",\"bold\":false}");
            } else {
                // Math.random() is in [0,1), so the product is in [0,2) and ceil gives 1 or 2: 0.3
                // gives 0.6 then 1, and 0.7 gives 1.4 then 2. An exact 0.0 yields 0 and falls to
                // the second quote.
                double rnd = Math.ceil(Math.random() * 2);
                if (rnd == 1) {
                    executeCommand(entity, "title @s title {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.quote1_1").getString() + "\",\"color\":\"aqua\",\"bold\":true}");
                    executeCommand(entity, "title @s subtitle {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.quote1_2").getString() + "\",\"color\":\"aqua\",\"bold\":false}");
                } else {
                    executeCommand(entity, "title @s title {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.quote2_1").getString() + "\",\"color\":\"aqua\",\"bold\":true}");
                    executeCommand(entity, "title @s subtitle {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.quote2_2").getString() + "\",\"color\":\"aqua\",\"bold\":false}");
                }
            }
        } else {
            executeCommand(entity, "title @s title {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.muzan1").getString() + "\",\"color\":\"aqua\",\"bold\":true}");
            executeCommand(entity, "title @s subtitle {\"text\":\"" + Component.m_237115_("valnolio.custom.demonyoriichi.muzan2").getString() + "\",\"color\":\"aqua\",\"bold\":false}");
        }

        // On bloque le code original car nous avons ajouté l'implémentation complète
        ci.cancel();
    }

    private static void executeCommand(Entity entity, String command) {
        if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
            entity.m_20194_().m_129892_().m_230957_(
                new CommandSourceStack(
                    CommandSource.f_80164_, 
                    entity.m_20182_(), 
                    entity.m_20155_(), 
                    entity.m_9236_() instanceof ServerLevel _lvl ? _lvl : null, 
                    4, // Droits d'opérateur
                    entity.m_7755_().getString(), 
                    entity.m_5446_(), 
                    entity.m_9236_().m_7654_(), 
                    entity
                ), command);
        }
    }
}
