/*
 * Declares boolean game-rule keys, each built by passing a string id, a category (MISC or PLAYER)
 * and a BooleanValue created from a default into GameRules.m_46189_. Because every key is a static
 * final field, each of those calls runs once, in declaration order, when the class is initialized.
 * Other code reads a rule by passing its key to the level's rules, as the skill overlay does with
 * SHOW_SKILL_UI_RULE.
 */
package net.valnolio.kiba.gamerules;

import net.minecraft.world.level.GameRules;

public class ModGamerules {
    // Visual / UI Rules
    public static final GameRules.Key<GameRules.BooleanValue> SHOW_DAMAGE_RULE = GameRules.m_46189_(
            "valnolioShowDamage",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(false) // Default: false (Disabled)
    );

    /**
     * Read on the client by the skill overlay; when false, the skill name is never drawn.
     */
    public static final GameRules.Key<GameRules.BooleanValue> SHOW_SKILL_UI_RULE = GameRules.m_46189_(
            "valnolioShowSkillUI",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(true) // Default: true (Enabled)
    );

    // Player Rules
    public static final GameRules.Key<GameRules.BooleanValue> LIMIT_SPECIAL_ITEMS_RULE = GameRules.m_46189_(
            "valnolioLimitSpecialItems",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(false) // Default: false (Disabled)
    );

    /**
     * The id strings here and below must stay distinct, since each becomes its own rule key.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_DEMON_FATIGUE_RULE = GameRules.m_46189_(
            "valnolioEnableDemonFatigue",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true (Enabled)
    );

    /**
     * Kept separate from ENABLE_DASH_RULE so the cooldown can be switched on its own.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_DASH_COOLDOWN_RULE = GameRules.m_46189_(
            "valnolioEnableDashCooldown",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true (Enabled)
    );

    /**
     * Filed under PLAYER, like the other movement rules that follow.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_SPRINT_BOOST_RULE = GameRules.m_46189_(
            "valnolioEnableSprintBoost",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true
    );

    /**
     * The default comes from the argument to m_46250_; the trailing comment only mirrors it.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_LEAP_RULE = GameRules.m_46189_(
            "valnolioEnableLeap",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true
    );

    /**
     * Same pattern as the rules above: id, PLAYER category, true by default.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_DASH_RULE = GameRules.m_46189_(
            "valnolioEnableDash",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true
    );

    /**
     * The field name lacks the _RULE suffix, but the key is built and read the same way as the
     * others.
     */
    public static final GameRules.Key<GameRules.BooleanValue> VALNOLIO_MUZAN_SPAWN = GameRules.m_46189_(
            "valnolioMuzanSpawn",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true (Enabled)
    );

    /**
     * Another PLAYER rule, enabled unless changed.
     */
    public static final GameRules.Key<GameRules.BooleanValue> MANGA_ACCURATE_TRANSFORMATION_RULE = GameRules.m_46189_(
            "valnolioMangaAccurateTransformation",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true (Enabled)
    );

    /**
     * Same construction as the rules above, with true as the default.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_UBUYASHIKI_JOIN_RULE = GameRules.m_46189_(
            "valnolioEnableUbuyashikiJoin",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true (Enabled)
    );

    // Ranking Rule
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_CUSTOM_RANKING_RULE = GameRules.m_46189_(
            "valnolioEnableCustomRanking",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.m_46250_(true) // Default: true
    );

    /**
     * Calling this a second time does nothing more, because class initialization happens only
     * once.
     */
    public static void register() {
        // Calling this loads the class so the static fields are initialized.
    }
}
