// Stand-in for net.minecraft.data.DataProvider (Minecraft): a data generator's provider; host side: run() writes its files, saveStable writes one JSON file as the game does (keys sorted, two-space indent).
package net.minecraft.data;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface DataProvider {
    void run() throws IOException;

    static void saveStable(JsonElement json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        Files.writeString(path, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json)), StandardCharsets.UTF_8);
    }

    // The game's key order: "type", then "parent", then the rest alphabetically.
    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray array = new JsonArray();
            json.getAsJsonArray().forEach(element -> array.add(sorted(element)));
            return array;
        }
        if (!json.isJsonObject()) {
            return json;
        }
        Map<String, JsonElement> members = new TreeMap<>((a, b) -> {
            int rank = Integer.compare(rank(a), rank(b));
            return rank != 0 ? rank : a.compareTo(b);
        });
        json.getAsJsonObject().entrySet().forEach(member -> members.put(member.getKey(), sorted(member.getValue())));
        JsonObject object = new JsonObject();
        members.forEach(object::add);
        return object;
    }

    private static int rank(String key) {
        return key.equals("type") ? 0 : key.equals("parent") ? 1 : 2;
    }
}
