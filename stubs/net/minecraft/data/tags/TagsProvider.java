// Stand-in for net.minecraft.data.tags.TagsProvider (Minecraft, with Forge's constructor): collects the tags addTags builds and writes data/<namespace>/tags/<registry>s/<path>.json ({"values": [id or {"id", "required": false}]}).
package net.minecraft.data.tags;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();

    /**
     * modId and existingFileHelper are ignored here.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
            CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.location(), id -> new TagAppender<>(ForgeRegistries.registry(registryKey.location())));
    }

    @Override
    public void run() throws IOException {
        builders.clear();
        m_6577_(lookupProvider.join());
        for (Map.Entry<ResourceLocation, TagAppender<T>> tag : builders.entrySet()) {
            JsonObject json = new JsonObject();
            json.add("values", tag.getValue().values);
            DataProvider.saveStable(json, output.getOutputFolder().resolve("data/" + tag.getKey().m_135827_() + "/tags/"
                    + registryKey.location().m_135815_() + "s/" + tag.getKey().m_135815_() + ".json"));
        }
    }

    public interface TagLookup<T> extends Function<TagKey<T>, Optional<?>> {
    }

    public static class TagAppender<T> {
        private final IForgeRegistry<T> registry;
        private final JsonArray values = new JsonArray();

        TagAppender(IForgeRegistry<T> registry) {
            this.registry = registry;
        }

        public TagAppender<T> m_255245_(T element) {
            values.add(registry.getKey(element).toString());
            return this;
        }

        public TagAppender<T> m_176839_(ResourceLocation location) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", location.toString());
            entry.addProperty("required", false);
            values.add(entry);
            return this;
        }
    }
}
