/*
 * Equips the extra arms curio through the Curios inventory capability and checks max health and
 * the extra hand slot as the arms go on and come off. Equip results show whether the slot accepted
 * the stack, and a human is refused.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModItems;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.common.capability.CurioInventoryCapability;

class ExtraArmsTest {
    // A demon wearing extra arms has +20 max health; taking them off ends it and empties the extra hand back into the inventory.
    @Test
    void demonWearsExtraArmsAndTakingThemOffEmptiesTheExtraHand() {
        ServerPlayer p = Host.join("ArmsDemon", 0);
        TestSupport.makeDemon(p);
        CurioInventoryCapability curios = CurioInventoryCapability.get(p);
        // The arms go on first, then an item goes into extra_hand_left; equip returns whether the
        // slot accepted the stack.
        assertTrue(curios.equip("extra_arms", 0, new ItemStack(ModItems.EXTRA_ARMS.get())));
        assertTrue(curios.equip("extra_hand_left", 0, new ItemStack(KimetsunoyaibaModItems.WHISTLE.get())));
        // Max health is read only after a server tick, both after equipping and after unequipping.
        Host.tick();
        assertEquals(40, p.m_21233_());
        curios.unequip("extra_arms", 0);
        Host.tick();
        assertEquals(20, p.m_21233_());
        assertTrue(curios.findCurio("extra_hand_left", 0).isEmpty());
        // The whistle is looked for by item anywhere in the main inventory list, not in a
        // particular slot.
        assertTrue(p.m_150109_().items.stream().anyMatch(s -> s.m_150930_(KimetsunoyaibaModItems.WHISTLE.get())));
    }

    // Only a demon may put them on.
    @Test
    void humanCannotWearExtraArms() {
        ServerPlayer p = Host.join("ArmsHuman", 0);
        // The same call as in the demon test but on a fresh player without makeDemon; it is
        // refused at equip time, so no tick is needed.
        assertFalse(CurioInventoryCapability.get(p).equip("extra_arms", 0, new ItemStack(ModItems.EXTRA_ARMS.get())));
    }
}
