/*
 * Registers five client key mappings and turns their presses into server-bound packets.
 * registerKeys, on the mod bus, fills the static KeyMapping fields, and the nested
 * InputEventHandler, on the game bus, reads those same fields on each key event, so registration
 * has to come before any input is handled. The demon-regeneration key sends one message on press
 * and another on release. The dash key also samples the movement mappings to choose a direction.
 */
package net.valnolio.kiba.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.network.KeyDemonRegenerationMessage;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.ToggleRegenMessage;
import net.valnolio.kiba.network.server.C2S_ActivateSensePacket;
import net.valnolio.kiba.network.server.C2S_DashPacket;
import net.valnolio.kiba.network.server.C2S_ToggleTransparentWorldPacket;

// Key registration runs on the MOD bus
@Mod.EventBusSubscriber(modid = "valnolio", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DemonRegenerationKeyHandler {

    /**
     * Category shared by all five mappings; like the KEY_ constants below, it is passed to
     * KeyMapping as a language key, not as display text.
     */
    public static final String KEY_CATEGORY = "key.categories.valnolio";

    public static final String KEY_DEMON_REGEN = "key.valnolio.demon_regeneration";
    public static final String KEY_TOGGLE_REGEN = "key.valnolio.toggle_regeneration";
    public static final String KEY_TOGGLE_TRANSPARENT_WORLD = "key.valnolio.toggle_transparent_world";
    public static final String KEY_ACTIVATE_SENSE = "key.valnolio.activate_sense";
    public static final String KEY_ACTIVATE_DASH = "key.valnolio.activate_dash";

    /**
     * Static so the nested input handler can poll them; each stays null until registerKeys has
     * run.
     */
    public static KeyMapping demonRegenerationKey;
    public static KeyMapping toggleRegenerationKey;
    public static KeyMapping toggleTransparentWorldKey;
    public static KeyMapping activateSenseKey;
    public static KeyMapping activateDashKey;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Use the language key for the category parameter; default keys R, G, V, X, Z
        demonRegenerationKey = new KeyMapping(KEY_DEMON_REGEN, InputConstants.Type.KEYSYM, 82, KEY_CATEGORY);
        // The mapping is stored in its field before registration, so the instance registered here
        // is the one the input handler polls.
        event.register(demonRegenerationKey);

        toggleRegenerationKey = new KeyMapping(KEY_TOGGLE_REGEN, InputConstants.Type.KEYSYM, 71, KEY_CATEGORY);
        event.register(toggleRegenerationKey);

        toggleTransparentWorldKey = new KeyMapping(KEY_TOGGLE_TRANSPARENT_WORLD, InputConstants.Type.KEYSYM, 86, KEY_CATEGORY);
        event.register(toggleTransparentWorldKey);

        activateSenseKey = new KeyMapping(KEY_ACTIVATE_SENSE, InputConstants.Type.KEYSYM, 88, KEY_CATEGORY);
        event.register(activateSenseKey);

        activateDashKey = new KeyMapping(KEY_ACTIVATE_DASH, InputConstants.Type.KEYSYM, 90, KEY_CATEGORY);
        event.register(activateDashKey);
    }

    // Input event listener is on the GAME bus
    @Mod.EventBusSubscriber(modid = "valnolio", value = Dist.CLIENT)
    public static class InputEventHandler {
        /**
         * Runs on every key event and checks each mapping's m_90859_ in turn, so one event can
         * send several packets if several keys have pending clicks.
         */
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null) return; // Only handle input when in game

            // Check each key for a pending click

            if (demonRegenerationKey.m_90859_()) {
                // Press action
                 PacketHandler.sendToServer(new KeyDemonRegenerationMessage(0, 0));
            }


            if (toggleRegenerationKey.m_90859_()) {
                 PacketHandler.sendToServer(new ToggleRegenMessage());
            }

            if (toggleTransparentWorldKey.m_90859_()) {
                PacketHandler.sendToServer(new C2S_ToggleTransparentWorldPacket());
            }

            if (activateSenseKey.m_90859_()) {
                PacketHandler.sendToServer(new C2S_ActivateSensePacket());
            }

            if (activateDashKey.m_90859_()) {
                // The first held movement mapping wins, checked in the order f_92085_, f_92087_,
                // f_92086_, f_92088_; for example, holding the f_92087_ and f_92086_ keys together
                // gives BACKWARD.
                C2S_DashPacket.DashDirection direction;
                if (minecraft.f_91066_.f_92085_.m_90857_()) { // Check if forward key is pressed
                    direction = C2S_DashPacket.DashDirection.FORWARD;
                } else if (minecraft.f_91066_.f_92087_.m_90857_()) {
                    direction = C2S_DashPacket.DashDirection.BACKWARD;
                } else if (minecraft.f_91066_.f_92086_.m_90857_()) {
                    direction = C2S_DashPacket.DashDirection.LEFT;
                } else if (minecraft.f_91066_.f_92088_.m_90857_()) {
                    direction = C2S_DashPacket.DashDirection.RIGHT;
                } else {
                    // Default to forward if no direction key is pressed
                    direction = C2S_DashPacket.DashDirection.FORWARD;
                }
                PacketHandler.sendToServer(new C2S_DashPacket(direction));
            }
        }

         /**
          * Subscribes to the same InputEvent.Key as onKeyInput but reads the raw action and key
          * code instead of polling for a pending click.
          */
         @SubscribeEvent
        public static void onKeyRelease(InputEvent.Key event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null) return;

            // Check if the specific key event is for releasing demonRegenerationKey (action 0 = release)
            if (event.getAction() == 0 && event.getKey() == demonRegenerationKey.getKey().m_84873_()) {
                PacketHandler.sendToServer(new KeyDemonRegenerationMessage(1, 0));
            }
         }
    }
}
