// Stand-in for net.minecraftforge.registries.ForgeRegistries (Minecraft Forge): the registries our code names, keyed by the vanilla registry name; vanilla holders fill them on load.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event", null);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect", null);
    public static final IForgeRegistry<Block> BLOCKS = create("block", "air");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment", null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type", "pig");
    public static final IForgeRegistry<Item> ITEMS = create("item", "air");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = create("particle_type", null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = create("attribute", null);

    static {
        for (String holder : List.of("net.minecraft.sounds.SoundEvents", "net.minecraft.world.effect.MobEffects",
                "net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items",
                "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.entity.ai.attributes.Attributes")) {
            try {
                Class.forName(holder);
            } catch (ClassNotFoundException absent) {
                // this holder has no stand-in
            }
        }
    }

    private static <V> IForgeRegistry<V> create(String name, String defaultKey) {
        IForgeRegistry<V> registry = new ForgeRegistry<>(defaultKey == null ? null : new ResourceLocation(defaultKey));
        REGISTRIES.put(new ResourceLocation(name), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> registry(ResourceLocation name) {
        IForgeRegistry<V> registry = (IForgeRegistry<V>) REGISTRIES.get(name);
        return registry != null ? registry : create(name.toString(), null);
    }

    public static synchronized List<IForgeRegistry<?>> all() {
        return List.copyOf(REGISTRIES.values());
    }
}
