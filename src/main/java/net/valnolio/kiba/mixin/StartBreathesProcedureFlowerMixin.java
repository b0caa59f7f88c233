/*
 * Takes over the start of the breathing procedure when one of two listed swords has form 6
 * selected, and leaves every other case to the original procedure. onStartFlowerBreath filters by
 * item, entity and selected form. It then refuses while the vermillion-eye-cooldown effect is
 * present, and asks validateActivation whether a running skill may be replaced. If allowed, it
 * calls activateFinalForm. Each path past the form check cancels the original execute. The
 * persistent keys 'skill', 'breathes', 'demon_art' and 'cnt1' are the same ones the other two
 * mixins on these procedures read and write.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.procedures.StartBreathesProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.core.init.ModMobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StartBreathesProcedure.class, remap = false)
public class StartBreathesProcedureFlowerMixin {

    /**
     * Both items are fetched once, when this mixin class is initialized, and are then compared by
     * identity with the stack's item.
     */
    private static final Item KANAWO_SWORD = KimetsunoyaibaModItems.NICHIRINSWORD_KANAWO.get();
    private static final Item KANAE_SWORD = KimetsunoyaibaModItems.NICHIRINSWORD_KANAE.get();
    private static final double FINAL_FORM_ID = 6.0;
    /**
     * Written into both 'breathes' and 'skill'. 1407 % 100 is 7, outside the 20-25 window, so
     * validateActivation refuses further starts while 'skill' still holds this id.
     */
    private static final double FINAL_FORM_BREATH_ID = 1407.0;

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onStartFlowerBreath(LevelAccessor world, Entity entity, ItemStack itemstack, CallbackInfo ci) {
        // The item is checked before the null-entity check, so itemstack itself must never be null
        // here.
        Item item = itemstack.m_41720_();
        if (item != KANAWO_SWORD && item != KANAE_SWORD) {
            return;
        }

        if (entity == null)
            return;

        // Exact double equality is used, so only a 'select' of exactly 6.0 reaches the takeover;
        // forms 0-5 run the original procedure.
        double selectedForm = itemstack.m_41784_().m_128459_("select");
        if (selectedForm != FINAL_FORM_ID)
            return;

        // The cooldown refusal also cancels the original, so the base procedure cannot start form
        // 6 by other means while the effect lasts.
        if (entity instanceof LivingEntity livingEntity
                && livingEntity.m_21023_(ModMobEffects.VERMILLION_EYE_COOLDOWN.get())) {

            // The message is sent only when m_5776_ on the player's level is false, so it appears
            // once rather than from both sides.
            if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237115_("valnolio.message.vermillion_eye_cooldown"), true);
            }
            ci.cancel();
            return;
        }

        boolean canActivate = validateActivation(entity);

        if (!canActivate) {
            if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237115_("kimetsu.custom.start_breath1"), true);
            }
            ci.cancel();
            return;
        }

        activateFinalForm(entity, itemstack);
        ci.cancel();
    }

    /**
     * With 'skill' at zero nothing is running and any start is allowed. Otherwise either key may
     * fall in the window. For example, 'breathes' 2023 gives 23, so cnt1 2 refuses and cnt1 3
     * allows. Java's % keeps the sign, so -22 stays -22 and is refused.
     */
    private static boolean validateActivation(Entity entity) {
        if (entity.getPersistentData().m_128459_("skill") == 0)
            return true;

        // A running skill can only be replaced from the 20-25 form range once cnt1 has reached 3.
        double breathesMod = entity.getPersistentData().m_128459_("breathes") % 100.0;
        double demonArtMod = entity.getPersistentData().m_128459_("demon_art") % 100.0;
        double counter1 = entity.getPersistentData().m_128459_("cnt1");

        if ((breathesMod >= 20.0 && breathesMod <= 25.0) ||
                (demonArtMod >= 20.0 && demonArtMod <= 25.0)) {
            return counter1 >= 3.0;
        }

        return false;
    }

    private static void activateFinalForm(Entity entity, ItemStack itemstack) {
        // The three keys are handled before the new values are set, and 'demon_art' gets no new
        // value afterwards.
        entity.getPersistentData().m_128473_("breathes");
        entity.getPersistentData().m_128473_("skill");
        entity.getPersistentData().m_128473_("demon_art");

        entity.getPersistentData().m_128347_("breathes", FINAL_FORM_BREATH_ID);
        entity.getPersistentData().m_128347_("skill", FINAL_FORM_BREATH_ID);

        // All five counters and 'Damage' start from 0 for the new form, whatever the previous
        // skill left in them.
        entity.getPersistentData().m_128347_("cnt1", 0.0);
        entity.getPersistentData().m_128347_("cnt2", 0.0);
        entity.getPersistentData().m_128347_("cnt3", 0.0);
        entity.getPersistentData().m_128347_("cnt4", 0.0);
        entity.getPersistentData().m_128347_("cnt5", 0.0);
        entity.getPersistentData().m_128347_("Damage", 0.0);

        if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
            String selectName = itemstack.m_41784_().m_128461_("select_name");
            // An empty 'select_name' shows nothing, so stacks without that value start silently.
            if (!selectName.isEmpty()) {
                player.m_5661_(Component.m_237113_(selectName), true);
            }
        }

        // The command runs only on the server and only when m_20194_ is non-null. serverLevel
        // becomes null if the level is not a ServerLevel. The entity is the command source, so @s
        // targets it, and 4 is passed as the permission level.
        if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
            ServerLevel serverLevel =
                    entity.m_9236_() instanceof ServerLevel sl ? sl : null;
            entity.m_20194_().m_129892_().m_230957_(
                    new CommandSourceStack(
                            CommandSource.f_80164_,
                            entity.m_20182_(),
                            entity.m_20155_(),
                            serverLevel,
                            4,
                            entity.m_7755_().getString(),
                            entity.m_5446_(),
                            entity.m_9236_().m_7654_(),
                            entity
                    ),
                    "effect give @s kimetsunoyaiba:total_concentration infinite 0 true"
            );
        }
    }
}
