/*
 * Takes over form switching for the Valnolio blood demon art item and leaves other items to the
 * original procedure. The first call only sets change_flag. Later calls step select by one,
 * backward while sneaking, and wrap it into 0..1. The chosen form's cooldown and translated name
 * are stored on the item tag and sent to the player.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.ChangeKekkizyutuProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.core.init.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChangeKekkizyutuProcedure.class, remap = false)
public class ChangeKekkizyutuProcedureMixin {

    // Constants for valnolio blood demon art system
    private static final int VALNOLIO_BDA_MAX_FORMS = 2;

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onValnolioDemonArtChange(Entity entity, ItemStack itemstack, CallbackInfo ci) {
        // Early return if entity is null
        if (entity == null) return;

        // Direct item check
        if (itemstack.m_41720_() != ModItems.BLOOD_DEMON_ART_VALNOLIO.get()) return;

        boolean firstFlag = false;
        // The first use keeps the stored select and sends no message.
        if (!itemstack.m_41784_().m_128471_("change_flag")) {
            itemstack.m_41784_().m_128379_("change_flag", true);
            firstFlag = true;
        } else {
            // Sneaking cycles backwards
            double newSelect = itemstack.m_41784_().m_128459_("select") + (entity.m_6144_() ? -1 : 1);
            itemstack.m_41784_().m_128347_("select", newSelect);
        }

        // Constants for valnolio demon art
        final String breathType = "valnolio";
        final String color = "§l§5";

        // Initialize cooltime variable
        double cooltime = 0;

        // Wraparound using constant
        double selectedForm = itemstack.m_41784_().m_128459_("select");
        // With two forms, stepping back from 0 gives -1, which becomes 1, and stepping forward
        // from 1 gives 2, which becomes 0, so the item alternates between its forms.
        if (selectedForm < 0) {
            selectedForm = VALNOLIO_BDA_MAX_FORMS - 1; // Переход на последнюю форму
        } else if (selectedForm >= VALNOLIO_BDA_MAX_FORMS) {
            selectedForm = 0; // Переход на первую форму
        }
        itemstack.m_41784_().m_128347_("select", selectedForm);

        // Form 1 gets cooldown 100 and form 2 gets 200; the wrap above guarantees that one of
        // these cases matches.
        int formNumber = (int) selectedForm + 1;
        switch (formNumber) {
            case 1: cooltime = 100; break;
            case 2: cooltime = 200; break;
        }

        // Generate form name for demon art
        String name = color + Component.m_237115_("valnolio.demon_art." + breathType).getString() + ": "
            + Component.m_237115_("valnolio.demon_art." + breathType + formNumber).getString();
        itemstack.m_41784_().m_128359_("select_name", name);
        itemstack.m_41784_().m_128347_("cooltime", cooltime);

        // Message display
        if (!firstFlag && entity instanceof Player player) {
            if (!player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237113_(name), false);
            }
        }

        // Cancel original method execution
        ci.cancel();
    }
}
