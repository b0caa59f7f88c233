// Stand-in for net.minecraft.core.Registry (Minecraft): a data-driven registry (damage types) of keyed holders.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/**
 * Holders keep insertion order, and register never freezes, so a repeated key silently replaces
 * the old holder.
 */
public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        holders.put(key, holder);
        return holder;
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        return Optional.ofNullable(holders.get(key));
    }
}
