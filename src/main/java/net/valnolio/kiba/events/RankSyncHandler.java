/*
 * Watches advancement awards and, when the custom ranking gamerule is on, turns earning a slayer
 * or demon rank advancement into a PlayerLevel on the player's capability. The two ordered rank
 * tables map each rank advancement to a level. onAdvancementEarned looks up the earned id, raises
 * the stored level if the new one is higher, syncs it, then calls autoGrantLowerRanks. That method
 * grants the earned rank and every rank listed after it in the same table, plus the top-of-path
 * and ladder-membership advancements.
 */
package net.valnolio.kiba.events;

import java.util.LinkedHashMap;
import java.util.Map;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;

@Mod.EventBusSubscriber(modid = "valnolio")
public class RankSyncHandler {
    // Using LinkedHashMap to maintain insertion order, which is crucial for rank progression.
    // Double values added to match the type of PlayerLevel
    private static final Map<ResourceLocation, Double> SLAYER_RANK_MAP = new LinkedHashMap<>();
    /**
     * The same ordering rule applies here. All six lower moons share level 6.0, so any of them
     * gives the same level, but which lower moons get auto-granted still depends on position.
     */
    private static final Map<ResourceLocation, Double> DEMON_RANK_MAP = new LinkedHashMap<>();

    static {

        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/hashira"), 12.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/kinoe"), 10.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/kinoto"), 9.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/hinoe"), 8.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/hinoto"), 7.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/tsuchinoe"), 6.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/tsuchinoto"), 5.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/kanoe"), 4.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/kanoto"), 3.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/mizunoe"), 2.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/mizunoto"), 1.0);
        SLAYER_RANK_MAP.put(new ResourceLocation("valnolio", "slayer_ranks/shironoto"), 1.0);


        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/upper_moon_one"), 15.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/upper_moon_two"), 14.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/upper_moon_three"), 13.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/upper_moon_four"), 12.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/upper_moon_five"), 11.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/upper_moon_six"), 10.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/lower_moon_one"), 6.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/lower_moon_two"), 6.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/lower_moon_three"), 6.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/lower_moon_four"), 6.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/lower_moon_five"), 6.0);
        DEMON_RANK_MAP.put(new ResourceLocation("valnolio", "demon_ranks/lower_moon_six"), 6.0);
    }

    @SubscribeEvent
    public static void onAdvancementEarned(AdvancementEvent.AdvancementEarnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Returns before any lookup, so with the gamerule off, rank advancements are still
            // earned but change neither the level nor any other advancement.
            if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE)) return; // Check if the ranking rule is enabled

            ResourceLocation earnedAdvId = event.getAdvancement().m_138327_();

            // Check if the earned advancement is a slayer rank
            if (SLAYER_RANK_MAP.containsKey(earnedAdvId)) {
                // Example: with a stored PlayerLevel of 6.0, earning kanoe (4.0) leaves 6.0, so a
                // lower rank never reduces the level; earning kinoe (10.0) raises it to 10.0.
                double playerLevel = SLAYER_RANK_MAP.get(earnedAdvId);
                // If the capability is absent, the level update and sync are skipped, but the
                // lower ranks below are still granted because that call sits outside the lambda.
                player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    // Keep the higher of the stored level and the new rank's level
                    capability.PlayerLevel = Math.max(capability.PlayerLevel, playerLevel);
                    capability.syncPlayerVariables(player);
                });
                autoGrantLowerRanks(player, SLAYER_RANK_MAP, earnedAdvId);

            }
            // Check if the earned advancement is a demon rank
            else if (DEMON_RANK_MAP.containsKey(earnedAdvId)) {
                // Demon levels follow the same max rule. For example, an upper_moon_six player at
                // 10.0 who then earns lower_moon_two keeps 10.0.
                double playerLevel = DEMON_RANK_MAP.get(earnedAdvId);
                player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.PlayerLevel = Math.max(capability.PlayerLevel, playerLevel);
                    capability.syncPlayerVariables(player);
                });
                autoGrantLowerRanks(player, DEMON_RANK_MAP, earnedAdvId);
            }
        }
    }

    /**
     * Expects currentRankId to be a key of rankMap; otherwise the loop grants nothing. The ladder
     * grants at the end compare rankMap by identity, so only the two static tables trigger them.
     */
    private static void autoGrantLowerRanks(net.minecraft.server.level.ServerPlayer player, Map<ResourceLocation, Double> rankMap, ResourceLocation currentRankId) {
        boolean foundCurrent = false;
        // Iterate through the map in order. The first entry is the highest rank.
        for (Map.Entry<ResourceLocation, Double> entry : rankMap.entrySet()) {
            // Example: earning kinoto sets the flag at the third entry, so kinoto, hinoe and every
            // later slayer rank down to shironoto are granted, while hashira and kinoe are not.
            if (entry.getKey().equals(currentRankId)) {
                foundCurrent = true;
            }
            // Once we've found the current rank, grant it and all subsequent (lower) ones.
            if (foundCurrent) {
                // Entries before the match are skipped, and the earned rank itself is granted
                // again here.
                AdvancementHelper.grantAdvancement(player, entry.getKey());
            }
        }

        // Grant the "Strongest" advancement if they've reached the top of their path.
        if (currentRankId.equals(new ResourceLocation("valnolio", "slayer_ranks/hashira")) ||
                currentRankId.equals(new ResourceLocation("valnolio", "demon_ranks/upper_moon_one"))) {
            // Only the first entry of each table reaches this grant.
            AdvancementHelper.grantAdvancement(player, new ResourceLocation("kimetsunoyaiba", "strongest"));
        }

        // Grant foundational rank if on the respective ladder
        if (rankMap == SLAYER_RANK_MAP) {
            // Runs for every slayer rank, so holding any slayer rank also grants corps membership,
            // which SlayerCorpsJoinHandler checks before making its offer.
            AdvancementHelper.grantAdvancement(player, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"));
        } else if (rankMap == DEMON_RANK_MAP) {
            AdvancementHelper.grantAdvancement(player, new ResourceLocation("kimetsunoyaiba", "become_demon"));
        }
    }
}
