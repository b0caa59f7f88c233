/*
 * Ties a curios slot named demon_slayer_mark to the POTION_DEMON_SLAYER_MARK effect on players.
 * When the effect is added, the item in the player's m_21205_ stack is mapped to a mark item id,
 * and a curios replace command puts that mark into slot 0. When the effect is removed or expires,
 * the same slot is set to minecraft:air. While the effect is active, unequipping an item tagged
 * curios:demon_slayer_mark is denied. Every handler returns early when the entity's level reports
 * m_5776_, and every slot change goes through executeCommand.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.core.init.ModItems;

import top.theillusivec4.curios.api.event.CurioUnequipEvent;

@Mod.EventBusSubscriber(modid = "valnolio")
public class DemonSlayerMarkHandler {

    /**
     * Slot id used only by onEffectAdded's formatted command; REMOVE_COMMAND spells the same id
     * out literally, so renaming the slot means editing both.
     */
    private static final String SLOT_ID = "demon_slayer_mark";
    private static final String REMOVE_COMMAND = "curios replace demon_slayer_mark 0 @s with minecraft:air";

    /**
     * Tag checked in onCurioUnequip; any item carrying it is locked in place while the mark effect
     * lasts.
     */
    private static final TagKey<Item> DEMON_SLAYER_MARK_TAG = ItemTags.create(new ResourceLocation("curios", "demon_slayer_mark"));

    // Runs a server command as the player with permission level 4.
    private static void executeCommand(Player player, String command) {
        // Bails out for a null player, when the level reports m_5776_, or when m_20194_ yields no
        // server to dispatch through, so callers may pass any player.
        if (player == null || player.m_9236_().m_5776_() || player.m_20194_() == null) return;

        // The source carries the player's position, rotation, name and entity, so @s targets this
        // player; the level argument is null when the level is not a ServerLevel.
        CommandSourceStack source = new CommandSourceStack(
                CommandSource.f_80164_, player.m_20182_(), player.m_20155_(),
                player.m_9236_() instanceof ServerLevel sl ? sl : null, 4,
                player.m_7755_().getString(), player.m_5446_(),
                player.m_20194_(), player
        );
        player.m_20194_().m_129892_().m_230957_(source, command);
    }

    /**
     * Public entry point that empties the mark slot; it does not touch the effect itself.
     */
    public static void clearMark(Player player) {
        executeCommand(player, REMOVE_COMMAND);
    }


    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // Compared by identity against the registered effect; any other effect is ignored.
        if (event.getEffectInstance().m_19544_() != KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get()) {
            return;
        }

        // Only players get a mark; other living entities with the effect are left alone.
        if (event.getEntity() instanceof Player player) {
            ItemStack heldItem = player.m_21205_();
            ResourceLocation markItemRL = getMarkItemRegistryNameForWeapon(heldItem.m_41720_());

            // A null id means the item has no mark, so no command runs and the slot keeps whatever
            // it held.
            if (markItemRL != null) {
                // Example: a NICHIRINSWORD_WATER stack yields "curios replace demon_slayer_mark 0
                // @s with kimetsunoyaiba:demon_slayer_mark_water".
                String command = String.format("curios replace %s 0 @s with %s", SLOT_ID, markItemRL.toString());
                executeCommand(player, command);
            }
        }
    }

    /**
     * Maps a weapon item to its mark's registry id using identity checks tried top to bottom, so
     * the first match wins. The water, wind and mist marks use ids in the kimetsunoyaiba
     * namespace, and the rest come from ModItems entries. Returns null for any item not listed.
     */
    private static ResourceLocation getMarkItemRegistryNameForWeapon(Item weapon) {
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_TOMIOKA.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_WATER.get())
            return new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_water");
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_SHINAZUGAWA.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_WIND.get())
            return new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_wind");
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_TOKITO.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_MIST.get())
            return new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_mist");

        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_KANROJI.get()) return ModItems.LOVE_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_KOCHO.get()) return ModItems.INSECT_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_RENGOKU.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_FLAME.get()) return ModItems.FLAME_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_KANAWO.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_KANAE.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_CHERRY_BLOSSOM.get())
            return ModItems.FLOWER_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_ZENITSU.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_KAIGAKU.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_THUNDER.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_GOLDEN.get())
            return ModItems.LIGHTNING_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_UZUI.get()) return ModItems.SOUND_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_IGURO.get()) return ModItems.SNAKE_BREATHING_MARK.getId();
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORDMOON.get()) return ModItems.MOON_BREATHING_MARK.getId();
        // Six items map to the sun mark, including ModItems.VALNOLIO_NICHIRIN_SWORD and the plain
        // NICHIRINSWORD.
        if (weapon == KimetsunoyaibaModItems.NICHIRINSWORD_YORIICHI.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_TANJIRO.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_TANJIRO_2.get() || weapon == ModItems.VALNOLIO_NICHIRIN_SWORD.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD_BLACK.get() || weapon == KimetsunoyaibaModItems.NICHIRINSWORD.get())
            return ModItems.SUN_BREATHING_MARK.getId();

        return null;
    }

    @SubscribeEvent
    public static void onCurioUnequip(CurioUnequipEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        ItemStack stack = event.getStack();

        // Both conditions are needed: tagged items can be removed freely once the effect is gone,
        // and untagged items are never blocked.
        if (stack.m_204117_(DEMON_SLAYER_MARK_TAG) && event.getEntity().m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get())) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // Remove is checked through the effect directly, whereas Expired below goes through its
        // effect instance; both paths end in clearMark.
        if (event.getEffect() != KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get()) {
            return;
        }
        if (event.getEntity() instanceof Player player) {
            clearMark(player);
        }
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (event.getEffectInstance().m_19544_() != KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get()) {
            return;
        }
        if (event.getEntity() instanceof Player player) {
            // Expiry clears the slot just as removal does, so the slot is emptied whether the
            // effect is taken away or runs out.
            clearMark(player);
        }
    }
}
