package net.valnolio.kiba.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class DemonicEssenceItem extends Item {

    private static final Map<ResourceLocation, ResourceLocation> ADVANCEMENT_CHAIN = new LinkedHashMap<>();
    private static final ResourceLocation DEMON_EFFECT_ID = new ResourceLocation("kimetsunoyaiba", "demon");

    // --- Progression Chain (Reverse Order) ---
    // Add mappings from each stage ID to the NEXT stage ID
    static {
        ADVANCEMENT_CHAIN.put(new ResourceLocation("valnolio", "demon_regeneration_advancement_5"), new ResourceLocation("valnolio", "demon_regeneration_advancement_6"));
        ADVANCEMENT_CHAIN.put(new ResourceLocation("valnolio", "demon_regeneration_advancement_4"), new ResourceLocation("valnolio", "demon_regeneration_advancement_5"));
        ADVANCEMENT_CHAIN.put(new ResourceLocation("valnolio", "demon_regeneration_advancement_3"), new ResourceLocation("valnolio", "demon_regeneration_advancement_4"));
        ADVANCEMENT_CHAIN.put(new ResourceLocation("valnolio", "demon_regeneration_advancement_2"), new ResourceLocation("valnolio", "demon_regeneration_advancement_3"));
        ADVANCEMENT_CHAIN.put(new ResourceLocation("valnolio", "demon_regeneration_advancement_1"), new ResourceLocation("valnolio", "demon_regeneration_advancement_2"));
        ADVANCEMENT_CHAIN.put(new ResourceLocation("valnolio", "root"),                              new ResourceLocation("valnolio", "demon_regeneration_advancement_1"));
    }
    // --- End Progression Chain ---

    public DemonicEssenceItem() {
        super(new Item.Properties()
                .m_41497_(Rarity.RARE)
                .m_41487_(16) // Make it stackable
        );
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.EAT;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);

        if (demonEffect != null && pPlayer.m_21023_(demonEffect)) {
            // Player is a demon, allow consumption start
            pPlayer.m_6672_(pUsedHand); // Start using item
            return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
        } else {
            // Player is not a demon
            if (!pLevel.f_46443_) { // Server side check
                pPlayer.m_5661_(Component.m_237115_("valnolio.message.demonic_essence.not_demon"), true); // Action bar message
            }
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand)); // Fail
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        if (!pLevel.m_5776_() && pLivingEntity instanceof ServerPlayer player) {
            boolean advancementGranted = false;

            // Iterate through the reverse chain to find the next advancement to grant
            for (Map.Entry<ResourceLocation, ResourceLocation> entry : ADVANCEMENT_CHAIN.entrySet()) {
                ResourceLocation currentAdv = entry.getKey();
                ResourceLocation nextAdv = entry.getValue();

                // Check if player HAS the current stage but NOT the next stage
                if (hasAdvancement(player, currentAdv) && !hasAdvancement(player, nextAdv)) {
                    grantAdvancement(player, nextAdv);
                    advancementGranted = true;
                    break; // Found the next step, exit loop
                }
            }

            // Special check in case the player has 'become_demon' but not 'regen_1' yet
            if (!advancementGranted && hasAdvancement(player, new ResourceLocation("kimetsunoyaiba", "become_demon")) && !hasAdvancement(player, new ResourceLocation("valnolio", "demon_regeneration_advancement_1"))) {
                grantAdvancement(player, new ResourceLocation("valnolio", "demon_regeneration_advancement_1"));
                advancementGranted = true;
            }


            if (advancementGranted) {
                // Effects for successful progression
                pLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12556_, SoundSource.PLAYERS, 0.5f, 1.5f);
                player.m_5661_(Component.m_237115_("valnolio.message.demonic_essence.power_grows"), true);

                // Consume item unless in creative mode
                if (!player.m_150110_().f_35937_) {
                    pStack.m_41774_(1);
                }
            } else {
                // Determine why it had no effect (already max level or no progression available)
                 if (hasAdvancement(player, new ResourceLocation("valnolio", "demon_regeneration_advancement_6"))) {
                     player.m_5661_(Component.m_237115_("valnolio.message.demonic_essence.max_power"), true);
                 } else {
                     player.m_5661_(Component.m_237115_("valnolio.message.demonic_essence.no_effect"), true);
                 }
            }
        }

        return super.m_5922_(pStack, pLevel, pLivingEntity);
    }

    // Helper method to check if the player has an advancement and has completed it
    private boolean hasAdvancement(ServerPlayer player, ResourceLocation advancementRL) {
        if (player.m_20194_() == null) return false;
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementRL);
        if (advancement == null) return false;
        return player.m_8960_().m_135996_(advancement).m_8193_();
    }

    // Helper method to grant an advancement
    private void grantAdvancement(ServerPlayer player, ResourceLocation advancementRL) {
        if (player.m_20194_() == null) return;
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementRL);
        if (advancement != null) {
            // Grant all criteria for the advancement
            for (String criterion : advancement.m_138325_().keySet()) {
                player.m_8960_().m_135988_(advancement, criterion);
            }
        }
    }

}
