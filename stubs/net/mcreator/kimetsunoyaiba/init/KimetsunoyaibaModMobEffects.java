// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects (Kimetsu no Yaiba): the KnY effects our code names; all plain except potion_yorichi.
package net.mcreator.kimetsunoyaiba.init;

import net.mcreator.kimetsunoyaiba.potion.PotionYorichiMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class KimetsunoyaibaModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "kimetsunoyaiba");
    public static final RegistryObject<MobEffect> DEMON = plain("demon", MobEffectCategory.NEUTRAL, 0x990000);
    public static final RegistryObject<MobEffect> TOTAL_CONCENTRATION = plain("total_concentration", MobEffectCategory.BENEFICIAL, 0x66ccff);
    public static final RegistryObject<MobEffect> BLOOD_DEMON_ART = plain("blood_demon_art", MobEffectCategory.BENEFICIAL, 0xcc0000);
    public static final RegistryObject<MobEffect> COOLTIME_2 = plain("cooltime_2", MobEffectCategory.NEUTRAL, 0x999999);
    public static final RegistryObject<MobEffect> POTION_DEMON_SLAYER_MARK = plain("potion_demon_slayer_mark", MobEffectCategory.BENEFICIAL, 0xff3300);
    public static final RegistryObject<MobEffect> POTION_TRANSPARENT_WORLD = plain("potion_transparent_world", MobEffectCategory.BENEFICIAL, 0xffffcc);
    public static final RegistryObject<MobEffect> POTION_YORICHI = REGISTRY.register("potion_yorichi", PotionYorichiMobEffect::new);

    private static RegistryObject<MobEffect> plain(String name, MobEffectCategory category, int color) {
        return REGISTRY.register(name, () -> new MobEffect(category, color) {
        });
    }
}
