package net.valnolio.kiba.item;

import com.google.common.collect.Multimap;

import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class ExtraArmsItem extends Item implements ICurioItem {

    public ExtraArmsItem(Properties properties) {
        super(properties);
    }

    // Add attribute modifiers when equipped
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> attributeMultimap = ICurioItem.super.getAttributeModifiers(slotContext, uuid, stack);
        // +20 max health
        attributeMultimap.put(Attributes.f_22276_, new AttributeModifier(uuid, "extra_arms_health", 20.0D, AttributeModifier.Operation.ADDITION));
        return attributeMultimap;
    }

    // Check if the item can be equipped in the specified slot
    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Only allow if the slot is "extra_arms"
        boolean correctSlot = slotContext.identifier().equals("extra_arms");
        if (!correctSlot) return false;

        // Use MobEffect and get it from ForgeRegistries
        ResourceLocation demonEffectRL = new ResourceLocation("kimetsunoyaiba", "demon");
        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(demonEffectRL);

        // Only a wearer with the demon effect may equip it; an unregistered effect denies equipping
        return demonEffect != null && slotContext.entity().m_21023_(demonEffect);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity livingEntity = slotContext.entity();
        if (!livingEntity.m_9236_().m_5776_()) { // Run only on server
            CuriosApi.getCuriosInventory(livingEntity).ifPresent(handler -> {
                clearHandSlot(handler, livingEntity, "extra_hand_left");
                clearHandSlot(handler, livingEntity, "extra_hand_right");
            });
        }
    }

    private void clearHandSlot(ICuriosItemHandler handler, LivingEntity livingEntity, String identifier) {
        handler.findCurio(identifier, 0).ifPresent(slotResult -> {
            ItemStack stackInSlot = slotResult.stack();
            if (!stackInSlot.m_41619_()) {
                // Remove the item from the slot
                handler.setEquippedCurio(identifier, 0, ItemStack.f_41583_);
                // Give the item back to the player if possible, otherwise drop it
                if (livingEntity instanceof Player) {
                    Player player = (Player) livingEntity;
                    if (!player.m_150109_().m_36054_(stackInSlot)) {
                        player.m_36176_(stackInSlot, false); // Drop item if inventory full
                    }
                } else {
                    // If not a player, just drop it
                    livingEntity.m_19983_(stackInSlot);
                }
            }
        });
    }

    @Override
    @Nonnull
    public ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        return new ICurio.SoundInfo(SoundEvents.f_11678_, 1.0f, 1.0f);
    }
}
