/*
 * Reads and grants the player's "kimetsunoyaiba" advancements and turns them into an NBT summary.
 * Four insertion-ordered tables map advancement ids to display labels. getPlayerDataAsNBT feeds
 * those tables to getHighestCompleted, where the first match wins, and to getCompletedList, which
 * keeps every match. Both helpers, like the two role checks, come down to one hasAdvancement
 * lookup per id. The tables are filled once in the static block and only read afterwards, so every
 * call walks them in the same order.
 */
package net.valnolio.kiba.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * All members are static, so the tables are shared by every caller and hold no per-player state.
 */
public class AdvancementHelper {

    // Ordered highest tier first so getHighestCompleted returns the best match
    private static final Map<ResourceLocation, String> DEMON_KILLS = new LinkedHashMap<>();
    /**
     * Iteration order here is the order the labels appear in the "moons" list, so Upper Moon 1
     * through 6 come out in that order.
     */
    private static final Map<ResourceLocation, String> UPPER_MOONS_DEFEATED = new LinkedHashMap<>();
    private static final Map<ResourceLocation, String> LOWER_MOONS_DEFEATED = new LinkedHashMap<>();
    /**
     * Read only through getCompletedList, so each held entry is reported and the order only
     * decides the sequence in "feats".
     */
    private static final Map<ResourceLocation, String> SPECIAL_ACHIEVEMENTS = new LinkedHashMap<>();

    static {
        // Keys must go in from 50 down to 10: a player holding the 10 and 20 advancements gets
        // "20+ Demons", because getHighestCompleted stops at the first held entry; putting them in
        // ascending order would report "10+ Demons".
        DEMON_KILLS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_kill_count_50"), "50+ Demons");
        DEMON_KILLS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_kill_count_40"), "40+ Demons");
        DEMON_KILLS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_kill_count_30"), "30+ Demons");
        DEMON_KILLS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_kill_count_20"), "20+ Demons");
        DEMON_KILLS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_kill_count_10"), "10+ Demons");

        UPPER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_upper_1"), "Upper Moon 1");
        UPPER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_upper_2"), "Upper Moon 2");
        UPPER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_upper_3"), "Upper Moon 3");
        UPPER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_upper_4"), "Upper Moon 4");
        UPPER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_upper_5"), "Upper Moon 5");
        UPPER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_upper_6"), "Upper Moon 6");

        LOWER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_lower_1"), "Lower Moon 1");
        LOWER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_lower_2"), "Lower Moon 2");
        LOWER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_lower_3"), "Lower Moon 3");
        LOWER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_lower_4"), "Lower Moon 4");
        LOWER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_lower_5"), "Lower Moon 5");
        LOWER_MOONS_DEFEATED.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "bloody_battle_lower_6"), "Lower Moon 6");

        SPECIAL_ACHIEVEMENTS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_slayer_mark"), "Awakened Slayer Mark");
        SPECIAL_ACHIEVEMENTS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "transparent_world"), "Mastered Transparent World");
        SPECIAL_ACHIEVEMENTS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "crimson_red_nichirin_blade"), "Wields a Crimson Red Blade");
        SPECIAL_ACHIEVEMENTS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "overcome_sunlight"), "Conquered the Sun");
        SPECIAL_ACHIEVEMENTS.put(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "break_curse"), "Broke Muzan's Curse");
    }

    /**
     * Returns without effect when player.m_20194_() is null or the id resolves to no advancement.
     * Otherwise, unless progress.m_8193_() is already true, it passes every string from
     * progress.m_8219_() to m_135988_, so a repeated call on a finished advancement does nothing.
     */
    public static void grantAdvancement(ServerPlayer player, ResourceLocation advancementRL) {
        if (player.m_20194_() == null) return;
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementRL);
        if (advancement != null) {
            AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
            if (!progress.m_8193_()) {
                for (String criterion : progress.m_8219_()) {
                    player.m_8960_().m_135988_(advancement, criterion);
                }
            }
        }
    }

    /**
     * Builds a fresh tag with the keys playerName, playerUuid, affiliation, rank, kills, moons and
     * feats; every value after the first two comes from live advancement lookups, so the tag
     * reflects state at call time only.
     */
    public static CompoundTag getPlayerDataAsNBT(ServerPlayer player) {
        CompoundTag data = new CompoundTag();
        data.m_128359_("playerName", player.m_36316_().getName());
        data.m_128359_("playerUuid", player.m_36316_().getId().toString());

        boolean isDemon = hasAdvancement(player, ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "become_demon"));
        boolean isSlayer = hasAdvancement(player, ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon_slayer_corps"));
        String affiliation = "Human";
        String rank = "Unranked";

        // The demon check is tested first, so a player holding both become_demon and
        // demon_slayer_corps gets "Demon" for both fields; with neither, the defaults "Human" and
        // "Unranked" stay.
        if (isDemon) {
            affiliation = "Demon";
            rank = "Demon";
        } else if (isSlayer) {
            affiliation = "Human";
            rank = "Demon Slayer";
        }
        
        data.m_128359_("affiliation", affiliation);
        data.m_128359_("rank", rank);
        // "0 Demons" is written when none of the five kill ids is held, which includes ids the
        // server does not know.
        data.m_128359_("kills", getHighestCompleted(player, DEMON_KILLS, "0 Demons"));

        List<String> moons = getCompletedList(player, UPPER_MOONS_DEFEATED);
        // Appending only changes this call's list, since getCompletedList builds a new ArrayList
        // each time; the upper entries stay ahead of all lower ones.
        moons.addAll(getCompletedList(player, LOWER_MOONS_DEFEATED));
        ListTag moonsTag = new ListTag();
        // Each label becomes its own StringTag; with no matches an empty ListTag is still stored
        // under the key.
        moons.forEach(m -> moonsTag.add(StringTag.m_129297_(m)));
        data.m_128365_("moons", moonsTag);

        List<String> feats = getCompletedList(player, SPECIAL_ACHIEVEMENTS);
        ListTag featsTag = new ListTag();
        feats.forEach(f -> featsTag.add(StringTag.m_129297_(f)));
        data.m_128365_("feats", featsTag);

        return data;
    }

    /**
     * A null player.m_20194_() and an id with no advancement both give false, so an unknown
     * advancement reads the same as one whose progress m_8193_() is false.
     */
    public static boolean hasAdvancement(ServerPlayer player, ResourceLocation advancementRL) {
        if (player.m_20194_() == null) return false;
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementRL);
        if (advancement == null) return false;
        return player.m_8960_().m_135996_(advancement).m_8193_();
    }

    /**
     * The result depends on the map's iteration order: a LinkedHashMap gives insertion order, and
     * an empty map or no held entry returns defaultValue.
     */
    public static String getHighestCompleted(ServerPlayer player, Map<ResourceLocation, String> advancements, String defaultValue) {
        for (Map.Entry<ResourceLocation, String> entry : advancements.entrySet()) {
            if (hasAdvancement(player, entry.getKey())) {
                return entry.getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Returns the label of every held entry in map iteration order, or an empty list when none
     * match.
     */
    private static List<String> getCompletedList(ServerPlayer player, Map<ResourceLocation, String> advancements) {
        List<String> completed = new ArrayList<>();
        for (Map.Entry<ResourceLocation, String> entry : advancements.entrySet()) {
            if (hasAdvancement(player, entry.getKey())) {
                completed.add(entry.getValue());
            }
        }
        return completed;
    }
}
