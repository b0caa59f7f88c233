/*
 * Runs each breathing weapon end to end on a live server. A swing and a use each start a move
 * whose key holds an id built from the weapon's base number (2000 to 7000). The move must clear
 * itself within 400 ticks and hurt a zombie placed two blocks east, and the change key must step
 * through the forms. Separate tests cover the gates: both Impact Tekkos, demon status for the
 * blood art, and stepping back a form while crouching.
 */
package net.valnolio.kiba.breathing;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.procedures.KeyChangeOnKeyPressedProcedure;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModItems;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class BreathingWeaponsTest {
    /**
     * Static and only incremented, so each player made in a run gets a spot 100 blocks past the
     * last: x 100, then 200, and so on.
     */
    private static int spot;

    // A fresh player at its own place, facing east (+x, where TestSupport.spawnNear puts mobs), holding `item` in `hands`.
    private static ServerPlayer player(String name, Item item, InteractionHand... hands) {
        ServerPlayer p = Host.join(name, 0);
        p.setPos(100 * ++spot, 64, 7000);
        p.setYRot(-90);
        for (InteractionHand hand : hands) {
            p.setItemInHand(hand, new ItemStack(item));
        }
        return p;
    }

    private static void changeForm(ServerPlayer p) {
        KeyChangeOnKeyPressedProcedure.execute(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
    }

    // `action` starts a move (`key` becomes `id`); the ticks run it to its end (`key` and `skill` back to 0) and it hurts a zombie in front.
    private static void hurtsZombie(ServerPlayer p, String key, double id, Runnable action) {
        Monster zombie = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        CompoundTag data = p.getPersistentData();
        action.run();
        assertEquals(id, data.m_128459_(key));
        // The 400-tick cap turns a move that never clears its key into a failed assertion instead
        // of an endless loop; the loop also stops as soon as the key reads 0.
        for (int i = 0; i < 400 && data.m_128459_(key) != 0; i++) {
            Host.tick();
        }
        assertEquals(0, data.m_128459_(key));
        assertEquals(0, data.m_128459_("skill"));
        assertTrue(zombie.m_21223_() < zombie.m_21233_(), "zombie not hurt");
    }

    // A swing runs the style's basic swing (base + 20); meanwhile the inventory tick sets up form 1, use runs it (form
    // set, item on cooldown), use during the cooldown does nothing; the change key steps to form 2.
    private static void weapon(ServerPlayer p, String key, int base, String form2Name) {
        ItemStack stack = p.m_21205_();
        CompoundTag data = p.getPersistentData();
        // For Demon Sun (base 4000), the swing must set breathes to 4020 and the use to 4001, with
        // skill above 4000 while the use runs.
        hurtsZombie(p, key, base + 20, () -> Host.swing(p, MAIN_HAND));
        assertTrue(stack.m_41784_().m_128471_("change_flag"), "the held item's first form was not set up");
        hurtsZombie(p, key, base + 1, () -> {
            Host.use(p, MAIN_HAND);
            assertTrue(data.m_128459_("skill") > base, "skill not set");
        });
        assertTrue(p.m_36335_().isOnCooldown(stack.m_41720_()));
        // This use falls inside the cooldown the first use left on the item, so the key must stay
        // at the 0 the first move ended with.
        Host.use(p, MAIN_HAND);
        assertEquals(0, data.m_128459_(key));
        changeForm(p);
        assertEquals(1, stack.m_41784_().m_128459_("select"));
        assertTrue(stack.m_41784_().m_128461_("select_name").endsWith(form2Name), stack.m_41784_().m_128461_("select_name"));
    }

    @Test
    void valnolioSword() {
        weapon(player("BreathValnolio", ModItems.VALNOLIO_NICHIRIN_SWORD.get(), MAIN_HAND), "breathes", 2000, "Valnolio Tempest");
    }

    // While the sneak key is held the player crouches, and the change key steps back: Demon Sun form 3 to form 2.
    @Test
    void crouchingChangesToThePreviousForm() {
        ServerPlayer p = player("BreathCrouch", ModItems.DEMON_SUN_NICHIRIN_SWORD.get(), MAIN_HAND);
        KeyMapping sneak = Minecraft.m_91087_().f_91066_.f_92090_;
        // One tick first, so the inventory tick sets up form 1 before the two presses move to form
        // 3.
        Host.tick();
        changeForm(p);
        changeForm(p);
        Client.holdKey(sneak);
        Host.tick();
        changeForm(p);
        Client.releaseKey(sneak);
        Host.tick();
        // After the release and a tick, m_6144_ must read false again.
        assertFalse(p.m_6144_());
        assertEquals(1, p.m_21205_().m_41784_().m_128459_("select"));
        assertTrue(p.m_21205_().m_41784_().m_128461_("select_name").endsWith("sun2"));
    }

    @Test
    void impactTekkoNeedsBothHands() {
        ServerPlayer p = player("BreathImpact", ModItems.IMPACT_TEKKO.get(), MAIN_HAND);
        // With only one tekko, change, use and swing all do nothing: breathes stays 0, select_name
        // is not set, and the action bar names what is missing.
        changeForm(p);
        Host.use(p, MAIN_HAND);
        Host.swing(p, MAIN_HAND);
        assertEquals(0, p.getPersistentData().m_128459_("breathes"));
        assertFalse(p.m_21205_().m_41784_().m_128441_("select_name"));
        assertEquals("Impact Breathing needs an Impact Tekko in each hand.", p.actionBar().get(p.actionBar().size() - 1).getString());
        // A second tekko in the off hand is all the full base-3000 run needs.
        p.setItemInHand(OFF_HAND, new ItemStack(ModItems.IMPACT_TEKKO.get()));
        weapon(p, "breathes", 3000, "Twin Impact");
    }

    @Test
    void demonSunSword() {
        weapon(player("BreathDemonSun", ModItems.DEMON_SUN_NICHIRIN_SWORD.get(), MAIN_HAND), "breathes", 4000, "sun2");
    }

    @Test
    void venuzdonoaSword() {
        weapon(player("BreathVenuzdonoa", ModItems.VENUZDONOA_SWORD.get(), MAIN_HAND), "breathes", 6000, "Ruin");
    }

    @Test
    void legendarySword() {
        weapon(player("BreathLegendary", ModItems.LEGENDARY_SWORD.get(), MAIN_HAND), "breathes", 7000, "Legendary Wave");
    }

    @Test
    void bloodDemonArtOnlyForDemons() {
        ServerPlayer p = player("ArtValnolio", ModItems.BLOOD_DEMON_ART_VALNOLIO.get(), MAIN_HAND);
        // Before makeDemon the use leaves demon_art at 0; the same player then passes the full run
        // on the demon_art key.
        Host.use(p, MAIN_HAND);
        assertEquals(0, p.getPersistentData().m_128459_("demon_art"));
        TestSupport.makeDemon(p);
        weapon(p, "demon_art", 5000, "Blood Storm");
    }
}
