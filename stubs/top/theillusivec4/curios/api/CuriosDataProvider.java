// Stand-in for top.theillusivec4.curios.api.CuriosDataProvider (Curios): the slots and entities a mod's generate() builds, written as data/<modid>/curios/slots/<id>.json and data/<modid>/curios/entities/<id>.json.
package top.theillusivec4.curios.api;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class CuriosDataProvider implements DataProvider {
    private final String modId;
    private final PackOutput output;
    private final ExistingFileHelper fileHelper;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<String, SlotBuilder> slots = new LinkedHashMap<>();
    private final Map<String, EntitiesBuilder> entities = new LinkedHashMap<>();

    public CuriosDataProvider(String modId, PackOutput output, ExistingFileHelper fileHelper, CompletableFuture<HolderLookup.Provider> registries) {
        this.modId = modId;
        this.output = output;
        this.fileHelper = fileHelper;
        this.registries = registries;
    }

    public abstract void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper);

    public SlotBuilder createSlot(String id) {
        return slots.computeIfAbsent(id, key -> new SlotBuilder());
    }

    public EntitiesBuilder createEntities(String id) {
        return entities.computeIfAbsent(id, key -> new EntitiesBuilder());
    }

    @Override
    public void run() throws IOException {
        slots.clear();
        entities.clear();
        generate(registries.join(), fileHelper);
        for (Map.Entry<String, SlotBuilder> slot : slots.entrySet()) {
            DataProvider.saveStable(slot.getValue().json, output.getOutputFolder().resolve("data/" + modId + "/curios/slots/" + slot.getKey() + ".json"));
        }
        for (Map.Entry<String, EntitiesBuilder> entity : entities.entrySet()) {
            DataProvider.saveStable(entity.getValue().json, output.getOutputFolder().resolve("data/" + modId + "/curios/entities/" + entity.getKey() + ".json"));
        }
    }

    /**
     * Covers only order, size, icon and validators; Curios' builder also sets the drop rule and
     * cosmetic and native-GUI flags.
     */
    public static class SlotBuilder {
        private final JsonObject json = new JsonObject();

        public SlotBuilder order(int order) {
            json.addProperty("order", order);
            return this;
        }

        public SlotBuilder size(int size) {
            json.addProperty("size", size);
            return this;
        }

        public SlotBuilder icon(ResourceLocation icon) {
            json.addProperty("icon", icon.toString());
            return this;
        }

        public SlotBuilder addValidator(ResourceLocation validator) {
            if (!json.has("validators")) {
                json.add("validators", new JsonArray());
            }
            json.getAsJsonArray("validators").add(validator.toString());
            return this;
        }
    }

    /**
     * Adds only players and slot names; Curios' builder also adds other entity types and a replace
     * flag.
     */
    public static class EntitiesBuilder {
        private final JsonObject json = new JsonObject();

        public EntitiesBuilder addPlayer() {
            return add("entities", "minecraft:player");
        }

        public EntitiesBuilder addSlots(String... slots) {
            for (String slot : slots) {
                add("slots", slot);
            }
            return this;
        }

        private EntitiesBuilder add(String key, String value) {
            if (!json.has(key)) {
                json.add(key, new JsonArray());
            }
            json.getAsJsonArray(key).add(value);
            return this;
        }
    }
}
