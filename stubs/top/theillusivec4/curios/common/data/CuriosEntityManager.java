// Stand-in for top.theillusivec4.curios.common.data.CuriosEntityManager (Curios): which slots each entity type has, from data/*/curios/entities/*.json ("entities" ids (entity-type tags are not read), "slots" ids; files add up).
package top.theillusivec4.curios.common.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import standin.DataFiles;

/**
 * Reads the curios/entities files once and merges each entity id's slot names across files,
 * skipping tag entries and files that lack either array. It then maps the type's slots to sizes,
 * dropping names that have no slot type.
 */
public final class CuriosEntityManager {
    private static Map<ResourceLocation, Set<String>> entitySlots;

    private CuriosEntityManager() {
    }

    // Slot id -> size for the entity type (empty when it has no slots).
    public static synchronized Map<String, Integer> getEntitySlots(EntityType<?> type) {
        if (entitySlots == null) {
            entitySlots = new HashMap<>();
            for (JsonElement file : DataFiles.load("curios/entities").values()) {
                JsonObject json = file.getAsJsonObject();
                if (!json.has("entities") || !json.has("slots")) {
                    continue;
                }
                for (JsonElement entity : json.getAsJsonArray("entities")) {
                    if (entity.getAsString().startsWith("#")) {
                        continue;
                    }
                    Set<String> slots = entitySlots.computeIfAbsent(new ResourceLocation(entity.getAsString()), id -> new LinkedHashSet<>());
                    json.getAsJsonArray("slots").forEach(slot -> slots.add(slot.getAsString()));
                }
            }
        }
        Map<String, Integer> result = new LinkedHashMap<>();
        for (String slot : entitySlots.getOrDefault(ForgeRegistries.ENTITY_TYPES.getKey(type), Set.of())) {
            CuriosSlotManager.SlotType slotType = CuriosSlotManager.slots().get(slot);
            if (slotType != null) {
                result.put(slot, slotType.size());
            }
        }
        return result;
    }
}
