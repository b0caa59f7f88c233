/*
 * Takes over breath-form switching for five of this mod's weapons: the Valnolio, Demon Sun,
 * Venuzdonoa and Legendary swords and the Impact Tekko; any other item goes to the original
 * procedure. Each weapon has a fixed form count, colour and cooldown table. The first call on a
 * stack only sets change_flag; later calls move select by one, backward while sneaking, and wrap
 * it into 0..maxForms-1. From the resulting form number it stores a cooldown and a translated name
 * on the item tag, messages the player from the server side, and cancels the original.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.ChangeBreathProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.core.init.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChangeBreathProcedure.class, remap = false)
public class ChangeBreathProcedureMixin {

    // Constants for valnolio breath system
    private static final int VALNOLIO_MAX_FORMS = 2;

    // Константы для Impact
    private static final int IMPACT_MAX_FORMS = 4;

    // Константы для Demon Sun
    private static final int DEMON_SUN_MAX_FORMS = 13;

    // Константы для Venuzdonoa
    private static final int VENUZDONOA_MAX_FORMS = 2;

    // Константы для Legendary Sword
    private static final int LEGENDARY_SWORD_MAX_FORMS = 2;

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onValnolioBreathChange(Entity entity, ItemStack itemstack, CallbackInfo ci) {
        // Early return if entity is null
        if (entity == null) return;

        // Direct item checks
        final boolean isValnolioSword = itemstack.m_41720_() == ModItems.VALNOLIO_NICHIRIN_SWORD.get();
        final boolean isImpactTekko = itemstack.m_41720_() == ModItems.IMPACT_TEKKO.get();
        final boolean isDemonSunSword = itemstack.m_41720_() == ModItems.DEMON_SUN_NICHIRIN_SWORD.get();
        final boolean isVenuzdonoaSword = itemstack.m_41720_() == ModItems.VENUZDONOA_SWORD.get();
        final boolean isLegendarySword = itemstack.m_41720_() == ModItems.LEGENDARY_SWORD.get();

        // Early return if not a target item
        if (!isValnolioSword && !isImpactTekko && !isDemonSunSword && !isVenuzdonoaSword && !isLegendarySword) return;

        // Для Impact - проверяем что есть два меча в руках
        if (isImpactTekko) {
            // The Impact Tekko only switches forms when both the main hand and the off hand hold
            // one; a non-living entity never qualifies.
            boolean hasTwoSwords = false;
            if (entity instanceof LivingEntity livingEntity) {
                // Проверяем что в главной и вспомогательной руке есть Impact Tekko
                boolean hasInMainHand = livingEntity.m_21205_().m_150930_(ModItems.IMPACT_TEKKO.get());
                boolean hasInOffHand = livingEntity.m_21206_().m_150930_(ModItems.IMPACT_TEKKO.get());
                hasTwoSwords = hasInMainHand && hasInOffHand;
            }
            // Разрешаем смену дыхания только если есть два меча
            if (!hasTwoSwords) {
                // Cancelling here leaves select, select_name and cooltime untouched and also stops
                // the original procedure from acting on the tekko.
                ci.cancel();
                return;
            }
        }

        boolean firstFlag = false;
        // The first call only marks the stack, keeping select where it is and suppressing the chat
        // message.
        if (!itemstack.m_41784_().m_128471_("change_flag")) {
            itemstack.m_41784_().m_128379_("change_flag", true);
            firstFlag = true;
        } else {
            // Sneaking cycles backwards
            double newSelect = itemstack.m_41784_().m_128459_("select") + (entity.m_6144_() ? -1 : 1);
            itemstack.m_41784_().m_128347_("select", newSelect);
        }

        // Constants based on item type
        int maxForms;
        String breathType;
        String color;
        // The final else covers only the Impact Tekko, the one target item not tested before it.
        if (isValnolioSword) {
            maxForms = VALNOLIO_MAX_FORMS;
            breathType = "valnolio";
            color = "§l§5";
        } else if (isDemonSunSword) {
            maxForms = DEMON_SUN_MAX_FORMS;
            breathType = "sun";
            color = "§l§b";
        } else if (isVenuzdonoaSword) {
            maxForms = VENUZDONOA_MAX_FORMS;
            breathType = "venuzdonoa";
            color = "§l§8";
        } else if (isLegendarySword) {
            maxForms = LEGENDARY_SWORD_MAX_FORMS;
            breathType = "legendary";
            color = "§l§b";
        } else {
            maxForms = IMPACT_MAX_FORMS;
            breathType = "impact";
            color = "§l§b";
        }

        // Wraparound
        double selectedForm = itemstack.m_41784_().m_128459_("select");
        // An out-of-range value snaps to an end instead of being reduced modulo maxForms. For
        // example, Demon Sun select 12 stepped forward to 13 becomes 0, and Valnolio select 0
        // stepped back while sneaking becomes 1.
        if (selectedForm < 0) {
            selectedForm = maxForms - 1;
        } else if (selectedForm >= maxForms) {
            selectedForm = 0;
        }
        // Writing the wrapped value back keeps the stored select within 0..maxForms-1 for the next
        // call.
        itemstack.m_41784_().m_128347_("select", selectedForm);

        // Cooldown calculation based on item type
        double cooltime = 0;
        // Form numbers are 1-based. Each table below has a case for every form from 1 to its
        // maxForms, so a wrapped selection always gets a nonzero cooldown.
        int formNumber = (int) selectedForm + 1;

        if (isValnolioSword) {
            switch (formNumber) {
                case 1: cooltime = 80; break;
                case 2: cooltime = 120; break;
            }
        } else if (isDemonSunSword) {
            // Кулдауны для Demon Sun форм (13 форм)
            switch (formNumber) {
                case 1: cooltime = 50; break;
                case 2: cooltime = 80; break;
                case 3: cooltime = 70; break;
                case 4: cooltime = 60; break;
                case 5: cooltime = 40; break;
                case 6: cooltime = 150; break;
                case 7: cooltime = 50; break;
                case 8: cooltime = 50; break;
                case 9: cooltime = 70; break;
                case 10: cooltime = 70; break;
                case 11: cooltime = 50; break;
                case 12: cooltime = 80; break;
                case 13: cooltime = 660; break;
            }
        } else if (isVenuzdonoaSword) {
            // Кулдауны для Venuzdonoa форм
            switch (formNumber) {
                case 1: cooltime = 120; break;  // Форма 1
                case 2: cooltime = 200; break;  // Форма 2
            }
        } else if (isLegendarySword) {
            // Кулдауны для Legendary Sword форм
            switch (formNumber) {
                case 1: cooltime = 150; break;
                case 2: cooltime = 120; break;
            }
        } else {
            // Кулдауны для Impact форм
            switch (formNumber) {
                case 1: cooltime = 60; break;   // Форма 1
                case 2: cooltime = 100; break;  // Форма 2
                case 3: cooltime = 140; break;  // Форма 3
                case 4: cooltime = 80; break;   // Форма 4
            }
        }

        // Generate form name from lang keys
        String name;
        // Demon Sun names come from the base mod's kimetsu.breath.sun keys. The other weapons use
        // valnolio.breath.<type> keys with the shared kimetsu.breath.form<n> label; for example,
        // Impact form 3 reads valnolio.breath.impact, kimetsu.breath.form3 and
        // valnolio.breath.impact3.
        if (isDemonSunSword) {
            // Для Demon Sun используем ключи kimetsu
            name = color + Component.m_237115_("kimetsu.breath." + breathType).getString() + " "
                + Component.m_237115_("kimetsu.breath.form" + formNumber).getString() + " "
                + Component.m_237115_("kimetsu.breath." + breathType + formNumber).getString();
        } else {
            // Для остальных мечей используем ключи valnolio
            name = color + Component.m_237115_("valnolio.breath." + breathType).getString() + " "
                + Component.m_237115_("kimetsu.breath.form" + formNumber).getString() + " "
                + Component.m_237115_("valnolio.breath." + breathType + formNumber).getString();
        }
        itemstack.m_41784_().m_128359_("select_name", name);
        // The select_name and cooltime tags are overwritten on every call, including the
        // flag-setting first one.
        itemstack.m_41784_().m_128347_("cooltime", cooltime);

        // Message display
        if (!firstFlag && entity instanceof Player player) {
            // The message is sent only on the server side and never on the flag-setting first
            // call.
            if (!player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237113_(name), false);
            }
        }

        // Cancel original method execution
        ci.cancel();
    }
}
