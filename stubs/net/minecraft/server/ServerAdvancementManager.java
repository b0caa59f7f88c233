// Stand-in for net.minecraft.server.ServerAdvancementManager (Minecraft): the advancements loaded from data/<namespace>/advancements/**.json on the classpath.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import standin.DataFiles;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        DataFiles.load("advancements").forEach((id, json) -> advancements.put(id, parse(id, json.getAsJsonObject())));
    }

    // Criteria by name; requirements from the file, or one group per criterion (all of them needed).
    private static Advancement parse(ResourceLocation id, JsonObject json) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        if (json.has("criteria")) {
            // Each criterion becomes an empty Criterion, so its trigger and conditions in the file
            // are ignored here, unlike Minecraft, which deserializes them.
            json.getAsJsonObject("criteria").keySet().forEach(name -> criteria.put(name, new Criterion()));
        }
        String[][] requirements;
        if (json.has("requirements")) {
            List<String[]> groups = new ArrayList<>();
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                group.getAsJsonArray().forEach(name -> names.add(name.getAsString()));
                groups.add(names.toArray(new String[0]));
            }
            requirements = groups.toArray(new String[0][]);
        } else {
            requirements = criteria.keySet().stream().map(name -> new String[] {name}).toArray(String[][]::new);
        }
        return new Advancement(id, criteria, requirements);
    }

    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
