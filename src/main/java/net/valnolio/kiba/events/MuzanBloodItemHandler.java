/*
 * Listens for entities finishing the use of an item and narrows the event to server-side players
 * who have just finished using the BLOOD_OF_MUZAN item.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "valnolio")
public class MuzanBloodItemHandler {

    private static final ResourceLocation DEMON_EFFECT_ID = new ResourceLocation("kimetsunoyaiba", "demon");

    @SubscribeEvent
    public static void onPlayerUseItem(LivingEntityUseItemEvent.Finish event) {
        // Returns early on the client and for non-player entities, so only a server-side player's
        // use reaches the item check.
        if (event.getEntity().m_9236_().m_5776_() || !(event.getEntity() instanceof Player player)) {
            return;
        }

        if (event.getItem().m_150930_(KimetsunoyaibaModItems.BLOOD_OF_MUZAN.get())) {
        }
    }
}
