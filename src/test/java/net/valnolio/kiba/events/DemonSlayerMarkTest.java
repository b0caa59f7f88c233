package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.common.capability.CurioInventoryCapability;

class DemonSlayerMarkTest {
    // The mark effect with a water sword in hand puts KnY's water mark in the curio slot; it cannot be taken off
    // while the effect lasts and is cleared when the effect expires or is removed.
    @Test
    void markEffectWearsTheSwordsMarkUntilTheEffectEnds() {
        ServerPlayer p = Host.join("MarkWater", 0);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(KimetsunoyaibaModItems.NICHIRINSWORD_WATER.get()));
        // One curios handle is used for every check below.
        CurioInventoryCapability curios = CurioInventoryCapability.get(p);
        // A 10-tick effect.
        p.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get(), 10));
        assertEquals("kimetsunoyaiba:demon_slayer_mark_water",
                ForgeRegistries.ITEMS.getKey(curios.findCurio("demon_slayer_mark", 0).get().stack().m_41720_()).toString());
        // Trying to take the mark off while the effect lasts must hand back no item.
        assertTrue(curios.unequip("demon_slayer_mark", 0).m_41619_());
        // 11 ticks outlast the 10-tick effect.
        Host.tick(11);
        assertTrue(curios.findCurio("demon_slayer_mark", 0).isEmpty());
        p.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get(), 100));
        // Removing the effect early clears the slot too, with no tick needed.
        p.m_21195_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get());
        assertTrue(curios.findCurio("demon_slayer_mark", 0).isEmpty());
    }
}
