// Stand-in host glue: tags read from data/<namespace>/tags/<registry folder>/**.json (values and #tag references).
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Answers tag membership from tag files read once per registry folder and cached until reload(),
 * expanding #references recursively; tags already visited stop cycles, and a missing file gives no
 * members.
 */
public final class Tags {
    private static final Map<String, Map<ResourceLocation, JsonElement>> FILES = new HashMap<>();

    private Tags() {
    }

    public static synchronized void reload() {
        FILES.clear();
    }

    public static boolean is(TagKey<?> tag, ResourceLocation id) {
        return id != null && members(folder(tag), tag.location(), new HashSet<>()).contains(id);
    }

    // Registry minecraft:entity_type -> tags/entity_types, minecraft:item -> tags/items, and so on.
    private static String folder(TagKey<?> tag) {
        return tag.registry().location().m_135815_() + "s";
    }

    private static synchronized Set<ResourceLocation> members(String folder, ResourceLocation tagId, Set<ResourceLocation> seen) {
        Set<ResourceLocation> result = new HashSet<>();
        if (!seen.add(tagId)) {
            return result;
        }
        JsonElement file = FILES.computeIfAbsent(folder, f -> DataFiles.load("tags/" + f)).get(tagId);
        if (file == null) {
            return result;
        }
        for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) {
            String entry = value.isJsonObject() ? ((JsonObject) value).get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                result.addAll(members(folder, new ResourceLocation(entry.substring(1)), seen));
            } else {
                result.add(new ResourceLocation(entry));
            }
        }
        return result;
    }
}
