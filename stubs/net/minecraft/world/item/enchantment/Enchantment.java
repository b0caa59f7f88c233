// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft): an enchantment, known by its registry id.
package net.minecraft.world.item.enchantment;

import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    @Override
    public String toString() {
        return "Enchantment[" + ForgeRegistries.ENCHANTMENTS.getKey(this) + "]";
    }
}
