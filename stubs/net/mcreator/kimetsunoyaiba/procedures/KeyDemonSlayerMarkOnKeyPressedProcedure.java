// Stand-in for net.mcreator.kimetsunoyaiba.procedures.KeyDemonSlayerMarkOnKeyPressedProcedure (Kimetsu no Yaiba): KnY's mark key on the server: a player with kimetsunoyaiba:demon_slayer_mark awakens the mark (its effect, 6000 ticks).
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class KeyDemonSlayerMarkOnKeyPressedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof ServerPlayer player) || player.m_20194_() == null) {
            return;
        }
        Advancement mark = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark"));
        if (mark == null || !player.m_8960_().m_135996_(mark).m_8193_() || player.m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get())) {
            return;
        }
        player.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get(), 6000, 0, false, true));
    }
}
