/*
 * Drives a client frame by frame against a live server and checks what the mod shows. It covers
 * the skill overlay and its game rule, the Vermillion Eye tint, Transparent World labels and
 * outlines, the particle fallbacks when shaders are off, the Sense wave's glow, the ID card
 * screen, and the renderers client setup registers. Frames come from Client.renderFrame as a
 * GuiGraphics whose texts, fills and blits are inspected; outlines and world labels are read from
 * collections fetched from the client. A game rule or config value changed by a test is set back
 * in a finally block, since later tests share them.
 */
package net.valnolio.kiba.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.client.renderer.DemonYoriichiRenderer;
import net.valnolio.kiba.client.renderer.ExtraArmsRenderer;
import net.valnolio.kiba.client.renderer.MuzanRenderer;
import net.valnolio.kiba.client.renderer.curio.DemonSlayerMarkRenderer;
import net.valnolio.kiba.config.ModClientConfig;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.gui.screen.PlayerIDCardScreen;
import net.valnolio.kiba.keybind.DemonRegenerationKeyHandler;
import net.valnolio.kiba.network.client.S2C_MobSkillInfoPacket;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class ClientRenderingTest {
    // A fresh player (and client) placed at x = 1000 * k on this class's own row.
    private static ServerPlayer player(String name, int k) {
        ServerPlayer p = Host.join(name, 2);
        // Players stand at x = 1000 * k on the z = 10100 row; both players of the shader test use
        // k 4, so they share a spot.
        p.setPos(1000 * k, 64, 10_100);
        return p;
    }

    private static void transparentWorldOn(ServerPlayer p) {
        // The advancement is granted before the toggle key is pressed.
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba", "transparent_world"));
        Client.pressKey(DemonRegenerationKeyHandler.toggleTransparentWorldKey);
    }

    private static List<String> texts(GuiGraphics frame) {
        return frame.texts().stream().map(Font.Text::text).toList();
    }

    @Test
    void skillOverlayShowsTheHeldSkillWhileTheRuleIsOn() {
        ServerPlayer p = player("SkillOverlay", 1);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SUN_BREATHING_MARK.get()));
        // Before /valnolio setskill, no drawn text starts with "Skill:"; after the command and a
        // tick, the exact line appears.
        assertTrue(texts(Client.renderFrame()).stream().noneMatch(t -> t.startsWith("Skill:")));
        Host.command(p, "valnolio setskill Flame Wheel");
        Host.tick();
        assertTrue(texts(Client.renderFrame()).contains("Skill: Flame Wheel"));

        GameRules.BooleanValue rule = Host.server().m_129900_().m_46170_(ModGamerules.SHOW_SKILL_UI_RULE);
        rule.m_46246_(false, Host.server()); // as /gamerule valnolioShowSkillUI false does
        // The finally block turns the rule back on even when the assertion fails, so tests that
        // run later see it on.
        try {
            Host.tick();
            assertFalse(texts(Client.renderFrame()).contains("Skill: Flame Wheel"));
        } finally {
            rule.m_46246_(true, Host.server());
        }
    }

    @Test
    void vermillionEyeTintsTheWholeScreen() {
        ServerPlayer p = player("VermillionTint", 2);
        Window window = Minecraft.m_91087_().m_91268_();
        // The tint must be one fill from the origin to the window's m_85445_ by m_85446_ size in
        // that exact colour; it is absent before the 100-tick effect is given.
        GuiGraphics.Fill tint = new GuiGraphics.Fill(0, 0, window.m_85445_(), window.m_85446_(), 0x50FF0000);
        assertFalse(Client.renderFrame().fills().contains(tint));
        p.m_7292_(new MobEffectInstance(ModMobEffects.VERMILLION_EYE.get(), 100));
        assertTrue(Client.renderFrame().fills().contains(tint));
    }

    @Test
    void transparentWorldShowsAMobsFormAndOutlinesItWhite() {
        ServerPlayer p = player("TransparentTags", 3);
        Entity muzan = TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:muzan"), p);
        muzan.getPersistentData().m_128347_("mode", 3);
        // Both collections are fetched once and read again after later frames, which shows whether
        // the outline and the label go away.
        Map<Entity, Integer> outlined = Minecraft.m_91087_().f_91063_.outlined();
        List<Font.Text> worldTexts = Minecraft.m_91087_().m_91269_().m_110104_().texts();

        transparentWorldOn(p);
        Host.tick(4);
        Client.renderFrame();
        // mode 3 in the mob's persistent data shows up as Form 3 in the label, and the outline
        // colour is 0xFFFFFF.
        assertTrue(worldTexts.stream().anyMatch(t -> t.text().equals("§cBlood Demon Art §f- Form 3")));
        assertEquals(0xFFFFFF, outlined.get(muzan));

        Client.pressKey(DemonRegenerationKeyHandler.toggleTransparentWorldKey);
        Host.tick();
        Client.renderFrame();
        assertTrue(worldTexts.isEmpty());
        assertFalse(outlined.containsKey(muzan));

        Host.tick(4);
        // Only packets that arrive after this count are checked, so packets from the first time
        // the toggle was on do not satisfy the check.
        int received = Client.received().size();
        Client.pressKey(DemonRegenerationKeyHandler.toggleTransparentWorldKey);
        Host.tick(4);
        assertTrue(Client.received().subList(received, Client.received().size()).stream().anyMatch(S2C_MobSkillInfoPacket.class::isInstance));
    }

    @Test
    void shaderSwitchOffFallsBackToParticles() {
        // One pass with shaders on and one with them off. assertEquals on !shader checks both
        // ways: the two particle types must be absent with shaders on and present with them off.
        for (boolean shader : new boolean[] {true, false}) {
            ModClientConfig.ENABLE_SENSE_SHADER.set(shader);
            ModClientConfig.ENABLE_TRANSPARENT_WORLD_SHADER.set(shader);
            try {
                ServerPlayer p = player("ShaderSwitch" + shader, 4);
                TestSupport.spawnNear(EntityType.ZOMBIE, p);
                transparentWorldOn(p);
                Client.pressKey(DemonRegenerationKeyHandler.activateSenseKey);
                Host.tick(100);
                Set<ParticleOptions> seen = Client.level().particles().stream().map(Level.ParticleRecord::type).collect(Collectors.toSet());
                assertEquals(!shader, seen.contains(ParticleTypes.f_123810_), "Transparent World particles, shader " + shader);
                assertEquals(!shader, seen.contains(ParticleTypes.f_123746_), "Sense particles, shader " + shader);
            } finally {
                ModClientConfig.ENABLE_SENSE_SHADER.set(true);
                ModClientConfig.ENABLE_TRANSPARENT_WORLD_SHADER.set(true);
            }
        }
    }

    @Test
    void senseMarksEntitiesInsideItsWaveAsGlowing() throws InterruptedException {
        ServerPlayer p = player("SenseGlow", 5);
        Entity near = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        Entity far = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        // The second zombie is moved 250 blocks along x, beyond the wave's reach within the
        // deadline.
        far.setPos(p.m_20185_() + 250, p.m_20186_(), p.m_20189_());
        Map<Entity, Integer> outlined = Minecraft.m_91087_().f_91063_.outlined();
        Client.renderFrame();
        assertFalse(outlined.containsKey(near));

        Client.pressKey(DemonRegenerationKeyHandler.activateSenseKey);
        long deadline = System.currentTimeMillis() + 2000; // the wave reaches 2 blocks after about 25 ms, 250 only after about 2.9 s
        while (!outlined.containsKey(near) && System.currentTimeMillis() < deadline) {
            // The sleep lets real time pass, since the wave's growth is given in milliseconds, not
            // ticks; each round ticks once and draws a frame.
            Thread.sleep(10);
            Host.tick();
            Client.renderFrame();
        }
        assertTrue(outlined.containsKey(near));
        assertFalse(outlined.containsKey(far));
    }

    @Test
    void idCardScreenShowsThePlayersRecord() {
        ServerPlayer p = player("IdCardOwner", 6);
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"));
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba", "transparent_world"));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PLAYER_ID_CARD.get()));
        Host.use(p, InteractionHand.MAIN_HAND);

        assertInstanceOf(PlayerIDCardScreen.class, Minecraft.m_91087_().screen);
        // If the capability is missing, "?" is expected, and that text would then have to be
        // drawn.
        String bloodType = p.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).map(b -> b.bloodType).orElse("?");
        GuiGraphics frame = Client.renderFrame();
        assertTrue(texts(frame).containsAll(List.of("IdCardOwner's Record", "Affiliation: ", "Human", "Rank: ",
                "Demon Slayer", "Blood Type: ", bloodType, "Demon Kills: ", "0 Demons", "None", "- Mastered Transparent World")));
        // The photo: an opaque frame around opaque parchment, and the face (skin, then hat) on the parchment's inner 40 px.
        List<GuiGraphics.Fill> photo = frame.fills().stream().filter(f -> f.x2() - f.x1() == 54 || f.x2() - f.x1() == 50).toList();
        // The photo is found by width alone: the 54-wide frame and the 50-wide parchment.
        assertEquals(2, photo.size());
        // Shifting the colour right by 24 without sign leaves the top byte, which must be 0xFF for
        // both fills.
        assertTrue(photo.stream().allMatch(f -> f.color() >>> 24 == 0xFF), photo.toString());
        // The second of the two fills is taken as the parchment, so the check depends on the frame
        // being drawn first.
        GuiGraphics.Fill parchment = photo.get(1);
        assertEquals(2, frame.blits().size());
        for (GuiGraphics.Blit face : frame.blits()) {
            // Both face layers must sit 5 px inside the parchment on every side: a parchment from
            // x 100 to 150 gives a face from 105 to 145, the 40 px the comment above mentions.
            assertEquals(List.of(parchment.x1() + 5f, parchment.y1() + 5f, parchment.x2() - 5f, parchment.y2() - 5f),
                    List.of(face.x1(), face.y1(), face.x2(), face.y2()));
        }
    }

    @Test
    void clientSetupRegistersTheModsRenderers() {
        Level level = Host.server().overworld();
        var dispatcher = Minecraft.m_91087_().m_91290_();
        assertInstanceOf(MuzanRenderer.class, dispatcher.getRenderer(ModEntities.VALNOLIO_MUZAN.get().m_20615_(level)));
        assertInstanceOf(DemonYoriichiRenderer.class, dispatcher.getRenderer(ModEntities.DEMON_YORIICHI.get().m_20615_(level)));
        // orElse(null) turns a missing curio renderer into a failed type check rather than an
        // exception.
        assertInstanceOf(ExtraArmsRenderer.class, CuriosRendererRegistry.getRenderer(ModItems.EXTRA_ARMS.get()).orElse(null));
        List<Item> marks = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> new ItemStack(item).m_204117_(ItemTags.create(new ResourceLocation("curios", "demon_slayer_mark")))).toList();
        // Every item in the curios:demon_slayer_mark tag, tested with m_204117_ on a new stack,
        // counts; there must be 12, each drawn by DemonSlayerMarkRenderer.
        assertEquals(12, marks.size());
        for (Item mark : marks) {
            assertInstanceOf(DemonSlayerMarkRenderer.class, CuriosRendererRegistry.getRenderer(mark).orElse(null), mark.toString());
        }
    }
}
