/*
 * Keeps a player with the transparent-world flag informed about the "mode" value stored on nearby
 * mobs of a few known entity types. onPlayerTick runs on END-phase server ticks where f_19797_ is
 * a multiple of 4. It scans Mob entities within 24 blocks and compares each mob's "mode" with the
 * value last recorded in lastKnownModes for that player, sending an S2C_MobSkillInfoPacket only
 * when the value changes. getSkillTypeForMob chooses the skill string from the entity's registry
 * key, and unknown types get no packet. Turning the flag off drops the player's record, so turning
 * it on again resends the current modes.
 */
package net.valnolio.kiba.events;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.client.S2C_MobSkillInfoPacket;

@Mod.EventBusSubscriber(modid = "valnolio")
public class TransparentWorldMobInfoHandler {

	// Хранит, для каждого игрока, UUID мобов и последний известный режим каждого из них.
	private static final Map<UUID, Map<UUID, Double>> lastKnownModes = new WeakHashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
			return;
		}

		// Проверяем раз в 4 тика (чуть реже для экономии)
		if (event.player.f_19797_ % 4 != 0)
			return;

		ServerPlayer player = (ServerPlayer) event.player;

		boolean isActive = player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).map(vars -> {
			return vars.transparentWorldActive;
		}).orElse(false);

		if (!isActive) {
			lastKnownModes.remove(player.m_20148_());
			return;
		}
		Map<UUID, Double> knownModes = lastKnownModes.computeIfAbsent(player.m_20148_(), k -> new WeakHashMap<>());

		// The bounding box is grown by 24 in every direction. The filter keeps only Mob instances
		// other than the player for which m_6084_() is true.
		AABB searchBox = player.m_20191_().m_82400_(24.0D);
		List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(LivingEntity.class, searchBox,
				e -> e != player && e.m_6084_() && e instanceof Mob);

		for (LivingEntity mob : nearbyEntities) {
			if (mob.getPersistentData().m_128441_("mode")) {
				double currentMode = mob.getPersistentData().m_128459_("mode");
				Double lastMode = knownModes.get(mob.m_20148_());

				// A null lastMode means this player has no record of the mob, so its mode is sent
				// even if it never changes. For example, a mob with mode 2.0 is recorded and sent
				// as 2, and nothing more is sent until the value differs. lastMode is unboxed
				// here, so this is a numeric comparison.
				if (lastMode == null || lastMode != currentMode) {
					// The mode is recorded before the type check, so mobs of unknown types are
					// tracked but never produce packets.
					knownModes.put(mob.m_20148_(), currentMode);
					String skillType = getSkillTypeForMob(mob);
					if (skillType != null) {
						// The mode is rounded to the nearest int for the packet, so 1.6 becomes 2.
						PacketHandler.sendToPlayer(new S2C_MobSkillInfoPacket(mob.m_19879_(), (int) Math.round(currentMode),
								skillType), player);
					}
				}
			} else {
				// Если моб больше не имеет тега "mode" (или он был сброшен),
				// но мы хранили его ненулевое значение, обнулим и отправим.
				if (knownModes.containsKey(mob.m_20148_()) && knownModes.get(mob.m_20148_()) != 0.0) {
					// Only mobs previously recorded with a nonzero mode get a reset to 0, and a
					// mob never seen with the tag sends nothing. Storing 0.0 keeps later scans
					// from sending the reset again.
					knownModes.put(mob.m_20148_(), 0.0);
					String skillType = getSkillTypeForMob(mob);
					if (skillType != null) {
						PacketHandler.sendToPlayer(new S2C_MobSkillInfoPacket(mob.m_19879_(), 0, skillType), player);
					}
				}
			}
		}
	}

	/**
	 * Maps valnolio:demon_yoriichi and kimetsunoyaiba:yoriichi to "sun", and kimetsunoyaiba:muzan
	 * and muzan_2 to "kokketsukikyoku". Any other key, or a null key, gives null.
	 */
	private static String getSkillTypeForMob(LivingEntity mob) {
		ResourceLocation rl = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
		if (rl == null)
			return null;

		if (rl.m_135827_().equals("valnolio") && rl.m_135815_().equals("demon_yoriichi")) {
			return "sun";
		} else if (rl.m_135827_().equals("kimetsunoyaiba")) {
			String path = rl.m_135815_();
			if (path.equals("yoriichi")) {
				return "sun";
			} else if (path.equals("muzan") || path.equals("muzan_2")) {
				return "kokketsukikyoku";
			}
		}
		return null;
	}
}
