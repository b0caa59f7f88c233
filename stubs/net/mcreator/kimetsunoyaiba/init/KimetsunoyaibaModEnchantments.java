// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEnchantments (Kimetsu no Yaiba): the crimson red blade enchantment.
package net.mcreator.kimetsunoyaiba.init;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class KimetsunoyaibaModEnchantments {
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "kimetsunoyaiba");
    public static final RegistryObject<Enchantment> CRIMSON_RED_BLADE = REGISTRY.register("crimson_red_blade", Enchantment::new);
}
