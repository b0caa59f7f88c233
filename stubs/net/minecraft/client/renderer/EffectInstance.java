// Stand-in for net.minecraft.client.renderer.EffectInstance (Minecraft): a post program read from assets/<ns>/shaders/program/<name>.json with its vertex (.vsh) and fragment (.fsh) sources; keeps the uniforms the JSON declares and the GLSL declares too (the others are dropped, as the GL linker does).
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class EffectInstance {
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public EffectInstance(ResourceManager resources, String name) throws IOException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(resources.open(program(name, ".json")), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String sources = source(resources, json.get("vertex").getAsString(), ".vsh") + source(resources, json.get("fragment").getAsString(), ".fsh");
        if (json.has("uniforms")) {
            for (JsonElement element : json.getAsJsonArray("uniforms")) {
                JsonObject uniform = element.getAsJsonObject();
                String uniformName = uniform.get("name").getAsString();
                int count = uniform.get("count").getAsInt();
                JsonArray values = uniform.getAsJsonArray("values");
                if (values.size() != count && values.size() > 1) {
                    throw new IOException("Invalid amount of values specified (expected " + count + ", found " + values.size() + ")");
                }
                // Every uniform is held as floats; its type field, which the game reads, is
                // ignored here.
                float[] floats = new float[count];
                for (int i = 0; i < count; i++) {
                    floats[i] = values.get(values.size() > 1 ? i : 0).getAsFloat();
                }
                // Keeps a uniform whose declaration appears in the sources; the game asks the
                // linked program instead, so a declared but unused uniform is dropped there but
                // kept here.
                if (Pattern.compile("uniform\\s+\\w+\\s+" + Pattern.quote(uniformName) + "\\s*;").matcher(sources).find()) {
                    uniforms.put(uniformName, new Uniform(floats));
                }
            }
        }
    }

    public Uniform m_108952_(String name) {
        return uniforms.get(name);
    }

    private static String source(ResourceManager resources, String name, String extension) throws IOException {
        try (InputStream in = resources.open(program(name, extension))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static ResourceLocation program(String name, String extension) {
        ResourceLocation location = new ResourceLocation(name);
        return new ResourceLocation(location.m_135827_(), "shaders/program/" + location.m_135815_() + extension);
    }
}
