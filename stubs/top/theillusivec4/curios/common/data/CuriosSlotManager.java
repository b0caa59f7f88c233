// Stand-in for top.theillusivec4.curios.common.data.CuriosSlotManager (Curios): slot types from data/*/curios/slots/<id>.json (size, default 1; validators, default curios:tag); later files override earlier fields.
package top.theillusivec4.curios.common.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import standin.DataFiles;

/**
 * Builds the slot table once from the curios/slots files in sorted id order, keyed by path only,
 * so same-named slots from different namespaces merge, with later fields winning.
 */
public final class CuriosSlotManager {
    private static Map<String, SlotType> slots;

    private CuriosSlotManager() {
    }

    public record SlotType(int size, List<ResourceLocation> validators) {
    }

    public static synchronized Map<String, SlotType> slots() {
        if (slots == null) {
            slots = new HashMap<>();
            DataFiles.load("curios/slots").forEach((id, file) -> {
                JsonObject json = file.getAsJsonObject();
                SlotType old = slots.get(id.m_135815_());
                int size = json.has("size") ? json.get("size").getAsInt() : old == null ? 1 : old.size();
                List<ResourceLocation> validators = new ArrayList<>();
                if (json.has("validators")) {
                    for (JsonElement validator : json.getAsJsonArray("validators")) {
                        validators.add(new ResourceLocation(validator.getAsString()));
                    }
                } else if (old != null) {
                    validators.addAll(old.validators());
                } else {
                    validators.add(new ResourceLocation("curios", "tag"));
                }
                slots.put(id.m_135815_(), new SlotType(size, validators));
            });
        }
        return slots;
    }
}
