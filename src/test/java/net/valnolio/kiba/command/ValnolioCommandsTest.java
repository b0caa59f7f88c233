/*
 * Drives the valnolio command tree through Host.command as joined players, then checks each
 * subcommand's return value, its effect on the player, world or item, and the last chat line it
 * sent. A return of 1 means the command ran and 0 means it refused. Refusals are also checked for
 * leaving state unchanged, not only for their message. Each test uses its own player name and its
 * own x coordinate, 1000 blocks apart, so entities spawned in one test stay clear of the others.
 */
package net.valnolio.kiba.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.MuzanEntity;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Host;

class ValnolioCommandsTest {
    /**
     * Kimetsunoyaiba advancement id for the demon slayer corps, checked both when joining succeeds
     * and when a demon is refused.
     */
    private static final ResourceLocation CORPS = new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps");

    /**
     * Tests pass 2 for players who may use the op-only subcommands and 0 for those who may not.
     */
    private static ServerPlayer join(String name, int permission, int x) {
        ServerPlayer p = Host.join(name, permission);
        p.setPos(x, 64, 0);
        return p;
    }

    /**
     * Reads only the newest chat message and throws if the player has received none, so call it
     * only after something has answered.
     */
    private static String said(ServerPlayer p) {
        return p.messages().get(p.messages().size() - 1).getString();
    }

    /**
     * Looks the entity type up by id in the Forge registry on each call.
     */
    private static EntityType<?> ubuyashiki() {
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba", "ubuyashiki"));
    }

    @Test
    void setSkillNamesTheHeldItem() {
        ServerPlayer p = join("CmdSkill", 2, 41000);
        ItemStack sword = new ItemStack(ModItems.VALNOLIO_NICHIRIN_SWORD.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);

        // All three words after setskill end up in select_name, so the skill argument takes the
        // rest of the line.
        assertEquals(1, Host.command(p, "valnolio setskill Water Surface Slash"));
        assertEquals("Water Surface Slash", sword.m_41783_().m_128461_("select_name"));
        assertEquals("Set skill on held item to: Water Surface Slash", said(p));
    }

    @Test
    void bloodTypeSetIsCaseInsensitiveAndGetReadsIt() {
        ServerPlayer p = join("CmdBlood", 2, 42000);
        // Lowercase marechi is accepted, and the get reply prints it as Marechi.
        assertEquals(1, Host.command(p, "valnolio bloodtype set @s marechi"));
        assertEquals(1, Host.command(p, "valnolio bloodtype get"));
        assertEquals("CmdBlood's blood type is: Marechi", said(p));
        // The get subcommand must still return 1 after /reload.
        Host.command(p, "reload");
        assertEquals(1, Host.command(p, "valnolio bloodtype get"));
    }

    @Test
    void forceMuzanEncounterGivesMuzanApproaches() {
        ServerPlayer p = join("CmdEncounter", 2, 43000);
        assertEquals(1, Host.command(p, "valnolio debug forceMuzanEncounter"));
        // The effect instance is read straight after the command with no tick in between and must
        // give 600 from m_19557_.
        MobEffectInstance approaches = p.m_21124_(ModMobEffects.MUZAN_APPROACHES.get());
        assertEquals(600, approaches.m_19557_());
    }

    @Test
    void resetHasKilledHumanForAnotherPlayer() {
        ServerPlayer admin = join("CmdResetAdmin", 2, 44000);
        ServerPlayer target = join("CmdResetTarget", 0, 44000);
        // The flag is set on the same capability object that the assertion reads afterwards;
        // orElse(null) means a player without the capability fails here with a
        // NullPointerException.
        PlayerVariables vars = target.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        vars.hasKilledHuman = true;

        // The target joined at permission 0 and is named by player name; the admin gets a
        // confirmation and the target gets its own notice.
        assertEquals(1, Host.command(admin, "valnolio debug resetHasKilledHuman CmdResetTarget"));
        assertFalse(vars.hasKilledHuman);
        assertEquals("Set hasKilledHuman to false for CmdResetTarget", said(admin));
        assertEquals("Your hasKilledHuman status has been reset by an administrator.", said(target));
    }

    @Test
    void acceptMuzanOfferStartsTransformation() {
        ServerPlayer p = join("CmdMuzan", 0, 45000);
        MuzanEntity muzan = TestSupport.spawnNear(ModEntities.VALNOLIO_MUZAN.get(), p);
        // The accept command looks for this interview effect on a nearby Muzan, and accepting is
        // expected to remove it from him.
        muzan.m_7292_(new MobEffectInstance(ModMobEffects.MUZAN_INTERVIEW.get(), 1200));

        assertEquals(1, Host.command(p, "valnolio acceptMuzanOffer"));
        // The started transformation is checked as MobEffects.f_19604_ on the player, the same
        // effect the missing-Muzan test expects to be absent.
        assertTrue(p.m_21023_(MobEffects.f_19604_));
        assertFalse(muzan.m_21023_(ModMobEffects.MUZAN_INTERVIEW.get()));
        assertEquals("<Muzan> Don't disappoint me. Or you'll die.", said(p));
    }

    @Test
    void acceptSlayerOfferJoinsTheCorps() {
        ServerPlayer p = join("CmdSlayer", 0, 46000);
        TestSupport.spawnNear(ubuyashiki(), p);

        assertEquals(1, Host.command(p, "valnolio acceptSlayerOffer"));
        // One accept grants three advancements: the corps one, plus the root and shironoto entries
        // of the valnolio slayer ranks.
        assertTrue(AdvancementHelper.hasAdvancement(p, CORPS));
        assertTrue(AdvancementHelper.hasAdvancement(p, new ResourceLocation("valnolio", "slayer_ranks/root")));
        assertTrue(AdvancementHelper.hasAdvancement(p, new ResourceLocation("valnolio", "slayer_ranks/shironoto")));
        assertEquals("You joined the Demon Slayer Corps.", said(p));
    }

    @Test
    void bloodTypeRejectsBadTypeAndNonLivingTargets() {
        ServerPlayer p = join("CmdBloodBad", 2, 47000);
        // O is not one of the valid types, so the command itself refuses with 0 and lists the
        // valid ones.
        assertEquals(0, Host.command(p, "valnolio bloodtype set @s O"));
        assertEquals("Invalid blood type. Valid types are: Standard, Marechi", said(p));

        ItemEntity item = TestSupport.spawnNear(EntityType.ITEM, p);
        // The item entity is addressed by its UUID string. Get and set give different refusals for
        // it: get rejects its single target as not living, while set finds no living entity in the
        // selection.
        String uuid = item.m_20148_().toString();
        assertEquals(0, Host.command(p, "valnolio bloodtype get " + uuid));
        assertEquals("Target is not a living entity and cannot have a blood type.", said(p));
        assertEquals(0, Host.command(p, "valnolio bloodtype set " + uuid + " Standard"));
        assertEquals("No living entities were found in the target selection.", said(p));
    }

    @Test
    void opCommandsRefusePlayersBelowLevelTwo() {
        // At permission 0 every op subcommand must return 0 and leave no trace, while bloodtype
        // get still works.
        ServerPlayer p = join("CmdNoOp", 0, 48000);
        ItemStack sword = new ItemStack(ModItems.VALNOLIO_NICHIRIN_SWORD.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);

        assertEquals(0, Host.command(p, "valnolio setskill Water Surface Slash"));
        // The refused setskill left the sword with no tag at all.
        assertNull(sword.m_41783_());
        assertEquals(0, Host.command(p, "valnolio debug forceMuzanEncounter"));
        assertFalse(p.m_21023_(ModMobEffects.MUZAN_APPROACHES.get()));
        assertEquals(1, Host.command(p, "valnolio bloodtype get"));
        String before = said(p);
        // The set always asks for the type the player does not have, so an unchanged reply
        // afterwards proves the refused set wrote nothing.
        assertEquals(0, Host.command(p, "valnolio bloodtype set @s " + (before.endsWith("Marechi") ? "Standard" : "Marechi")));
        Host.command(p, "valnolio bloodtype get");
        assertEquals(before, said(p));
    }

    @Test
    void commandsRefuseWhenWhatTheyNeedIsMissing() {
        // At op level 2, with empty hands and no Muzan or Ubuyashiki nearby, each command must
        // refuse because of the missing thing, not because of permission.
        ServerPlayer p = join("CmdMissing", 2, 49000);
        assertEquals(0, Host.command(p, "valnolio setskill Water Surface Slash"));
        assertEquals("You must be holding an item!", said(p));
        assertEquals(0, Host.command(p, "valnolio acceptMuzanOffer"));
        // No message is checked for the Muzan refusal, only that no transformation started.
        assertFalse(p.m_21023_(MobEffects.f_19604_));
        assertEquals(0, Host.command(p, "valnolio acceptSlayerOffer"));
        assertEquals("Ubuyashiki is not near you.", said(p));
    }

    @Test
    void demonsAreRefused() {
        ServerPlayer demon = join("CmdIsDemon", 2, 50000);
        // The Ubuyashiki is spawned before makeDemon, so the refusal comes from being a demon and
        // not from distance.
        TestSupport.spawnNear(ubuyashiki(), demon);
        TestSupport.makeDemon(demon);
        assertEquals(0, Host.command(demon, "valnolio acceptSlayerOffer"));
        assertEquals("You cannot accept this offer.", said(demon));
        assertFalse(AdvancementHelper.hasAdvancement(demon, CORPS));
        // The debug encounter also refuses demons, even at op level 2.
        assertEquals(0, Host.command(demon, "valnolio debug forceMuzanEncounter"));
        assertEquals("Cannot force encounter: Target player is already a demon.", said(demon));
        assertFalse(demon.m_21023_(ModMobEffects.MUZAN_APPROACHES.get()));
    }
}
