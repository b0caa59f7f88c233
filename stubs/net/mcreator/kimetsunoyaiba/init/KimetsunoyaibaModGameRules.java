// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModGameRules (Kimetsu no Yaiba): KnY's block-break and gain-point game rules.
package net.mcreator.kimetsunoyaiba.init;

import net.minecraft.world.level.GameRules;

public class KimetsunoyaibaModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> KIMETSUBLOCKBREAK = GameRules.m_46189_("kimetsuBlockBreak", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> KIMETSU_GAIN_POINT = GameRules.m_46189_("kimetsuGainPoint", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
}
