/*
 * Attaches two capability stores to entities: player variables on players and a blood type on
 * every living entity, players included. When a player is cloned, the original is revived so that
 * both stores can be read and copied into the new entity, and the mark is cleared after a death.
 * On login, respawn and dimension change the code sends two packets to the client, and on login it
 * first rolls a blood type if none is set. The sync methods fall back to fresh objects, so a
 * missing capability sends default values instead of failing.
 */
package net.valnolio.kiba.capabilities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "valnolio")
public class ValnolioModVariables {
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // The isPresent checks stop a second provider from being attached under the same key when
        // the entity already has the capability.
        if (event.getObject() instanceof Player && !event.getObject().getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).isPresent()) {
            event.addCapability(new ResourceLocation("valnolio", "player_variables"), new PlayerVariables.Provider());
        }
        if (event.getObject() instanceof LivingEntity && !event.getObject().getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).isPresent()) {
            event.addCapability(new ResourceLocation("valnolio", "blood_type"), new BloodType.Provider());
        }
    }

    /**
     * At LOW priority, Clone listeners with normal priority run before this copy.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    @SuppressWarnings("deprecation")
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // The original entity's capabilities are invalidated once it is removed, so revive makes
        // getCapability return them again and gives the copies below a source.
        event.getOriginal().revive();
        event.getOriginal().getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(oldStore -> {
            event.getEntity().getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        event.getOriginal().getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(oldStore -> {
            event.getEntity().getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        // This runs after the copy, so the mark is removed from the new store. Clones that are not
        // caused by death keep the mark.
        if (event.isWasDeath()) {
            // Clear Demon Slayer Mark for new character upon death
            net.valnolio.kiba.events.DemonSlayerMarkHandler.clearMark(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The body runs only when m_5776_ on the entity's m_9236_ result is false, and the sync
        // methods send nothing unless the player is a ServerPlayer.
        if (!event.getEntity().m_9236_().m_5776_()) {
            Player player = event.getEntity();
            player.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(variables -> {
                // Only a null or empty value is rolled, so a type set earlier or copied on clone
                // stays the same on later logins.
                if (variables.bloodType == null || variables.bloodType.isEmpty()) {
                    // Roll for Marechi blood type (approx 1%)
                    double rand = player.m_217043_().m_188500_();
                    // A roll of 0.0042 gives "Marechi" and a roll of 0.5 gives "Standard";
                    // anything below 0.01 counts as Marechi.
                    if (rand < 0.01) {
                        variables.bloodType = "Marechi";
                    } else {
                        variables.bloodType = "Standard";
                    }
                }
            });
            // The sync comes after the roll so that the client receives the newly chosen type.
            syncPlayerVariables(player);
            syncTransparentWorld(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!event.getEntity().m_9236_().m_5776_()) {
            syncPlayerVariables(event.getEntity());
            syncTransparentWorld(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!event.getEntity().m_9236_().m_5776_()) {
            syncPlayerVariables(event.getEntity());
            syncTransparentWorld(event.getEntity());
        }
    }

    public static void syncPlayerVariables(Player player) {
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            // The fallback object is never attached to the player, so its default skill and
            // hasKilledHuman values are sent but not stored.
            PlayerVariables playerVars = player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).orElse(new PlayerVariables());
            // The blood-type fallback works the same way: whatever a new BloodType holds is sent,
            // and nothing is stored on the player.
            BloodType bloodTypeVars = player.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).orElse(new BloodType());
            net.valnolio.kiba.network.PacketHandler.sendToPlayer(new net.valnolio.kiba.network.client.SyncVariablesPacket(playerVars.skill, bloodTypeVars.bloodType, playerVars.hasKilledHuman), serverPlayer);
        }
    }

    /**
     * This flag travels in its own packet, separate from syncPlayerVariables, so every caller
     * sends both packets one after the other.
     */
    public static void syncTransparentWorld(Player player) {
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            PlayerVariables playerVars = player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).orElse(new PlayerVariables());
            net.valnolio.kiba.network.PacketHandler.sendToPlayer(new net.valnolio.kiba.network.client.S2C_SyncTransparentWorldPacket(playerVars.transparentWorldActive), serverPlayer);
        }
    }
}
