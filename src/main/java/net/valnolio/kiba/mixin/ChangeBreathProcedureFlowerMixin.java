/*
 * Takes over breath-form switching for the Kanawo and Kanae nichirin swords and leaves every other
 * item to the original procedure. The first call on a stack only marks it with change_flag. Later
 * calls step the select index forward, or backward while sneaking, then keep stepping in the same
 * direction, wrapping within 0–20, until the index lands on one of the allowed values 1, 3, 4, 5
 * or 6. The chosen index yields a cooldown and a translated form name, both written to the item
 * tag, and the name is also sent to the player.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.procedures.ChangeBreathProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChangeBreathProcedure.class, remap = false)
public class ChangeBreathProcedureFlowerMixin {

    // Cached sword items
    private static final Item KANAWO_SWORD = KimetsunoyaibaModItems.NICHIRINSWORD_KANAWO.get();
    /**
     * Both swords are resolved once when the mixin class loads and compared by identity against
     * the held item.
     */
    private static final Item KANAE_SWORD = KimetsunoyaibaModItems.NICHIRINSWORD_KANAE.get();

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onFlowerBreathChange(Entity entity, ItemStack itemstack, CallbackInfo ci) {
        Item item = itemstack.m_41720_();

        // Early return if not target sword
        if (item != KANAWO_SWORD && item != KANAE_SWORD) {
            return;
        }

        // For these swords a null entity still cancels the original, so nothing on the stack
        // changes.
        if (entity == null) {
            ci.cancel();
            return;
        }

        boolean firstFlag = false;
        boolean increment = true;
        // The first use sets the flag without moving select and without a chat message, so the
        // stack keeps its stored form; a stored select of 0 is moved to 1 by the loop below.
        if (!itemstack.m_41784_().m_128471_("change_flag")) {
            itemstack.m_41784_().m_128379_("change_flag", true);
            firstFlag = true;
        } else {
            // Sneaking cycles backwards
            increment = !entity.m_6144_();
            double currentSelect = itemstack.m_41784_().m_128459_("select");
            itemstack.m_41784_().m_128347_("select", currentSelect + (increment ? 1 : -1));
        }

        // Flower breath config - using only allowed forms
        final String breathType = "flower";
        final String color = "§l§d";
        double cooltime = 0;
        String name = "";

        // Step through indices until an allowed form is found
        while (true) {
            double selectedForm = itemstack.m_41784_().m_128459_("select");

            // Check only allowed forms
            switch ((int) selectedForm) {
                case 1: cooltime = 80; break;
                case 3: cooltime = 60; break;
                case 4: cooltime = 80; break;
                case 5: cooltime = 80; break;
                case 6: cooltime = 600; break;  // Final form
                default: cooltime = 0; break;   // Все остальные формы недоступны
            }

            // Если форма доступна, выходим из цикла
            if (cooltime > 0) {
                break;
            }

            // Меняем индекс на следующий/предыдущий
            double newSelect = itemstack.m_41784_().m_128459_("select") + (increment ? 1 : -1);
            itemstack.m_41784_().m_128347_("select", newSelect);

            // Wraparound between 0 and 20
            if (itemstack.m_41784_().m_128459_("select") > 20) {
                itemstack.m_41784_().m_128347_("select", 0);
            } else if (itemstack.m_41784_().m_128459_("select") < 0) {
                itemstack.m_41784_().m_128347_("select", 20);
            }
        }

        // Генерируем имя формы для доступных форм
        double selectedForm = itemstack.m_41784_().m_128459_("select");
        // Index 6 is shown as the final form and uses the flower7 key.
        if (selectedForm == 6) {
            // Финальная форма
            name = color + Component.m_237115_("kimetsu.breath." + breathType).getString() + " "
                + Component.m_237115_("kimetsu.breath.form_final").getString() + " "
                + Component.m_237115_("kimetsu.breath." + breathType + "7").getString();
        } else {
            // Обычная форма - сопоставляем индекс с номером формы
            int formNumber;
            // The allowed indices map to displayed form numbers 1→2, 3→4, 4→5 and 5→6; for
            // example, select 3 uses the keys kimetsu.breath.form4 and kimetsu.breath.flower4.
            if (selectedForm == 1) formNumber = 2;
            else if (selectedForm == 3) formNumber = 4;
            else if (selectedForm == 4) formNumber = 5;
            else if (selectedForm == 5) formNumber = 6;
            else formNumber = (int) selectedForm + 1;          // Остальные формы +1
            name = color + Component.m_237115_("kimetsu.breath." + breathType).getString() + " "
                + Component.m_237115_("kimetsu.breath.form" + formNumber).getString() + " "
                + Component.m_237115_("kimetsu.breath." + breathType + formNumber).getString();
        }
        itemstack.m_41784_().m_128359_("select_name", name);
        itemstack.m_41784_().m_128347_("cooltime", cooltime);

        // Message display
        if (!firstFlag && entity instanceof Player player) {
            // The message is sent only on the server side.
            if (!player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237113_(name), false);
            }
        }

        // Прерываем выполнение оригинального метода
        ci.cancel();
    }
}
