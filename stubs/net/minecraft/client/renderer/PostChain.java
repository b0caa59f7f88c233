// Stand-in for net.minecraft.client.renderer.PostChain (Minecraft): a post-effect chain read from its JSON (assets/<ns>/<path>): targets and passes, each pass's program loaded; a missing or bad file fails as the real one does (IOException). Processing draws nothing.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    private static final String MAIN_TARGET = "minecraft:main";

    private final List<PostPass> f_110009_ = new ArrayList<>();

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screenTarget, ResourceLocation location) throws IOException {
        try (Reader reader = new InputStreamReader(resources.open(location), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            Set<String> targets = new HashSet<>(Set.of(MAIN_TARGET));
            if (json.has("targets")) {
                for (JsonElement target : json.getAsJsonArray("targets")) {
                    targets.add(target.isJsonObject() ? target.getAsJsonObject().get("name").getAsString() : target.getAsString());
                }
            }
            if (json.has("passes")) {
                for (JsonElement element : json.getAsJsonArray("passes")) {
                    JsonObject pass = element.getAsJsonObject();
                    // Checks only the in and out targets; the game also resolves each pass's
                    // auxtargets and applies its uniform overrides, both ignored here.
                    for (String key : new String[] {"intarget", "outtarget"}) {
                        String target = pass.get(key).getAsString();
                        if (!targets.contains(target)) {
                            throw new IOException((key.equals("intarget") ? "Input" : "Output") + " target '" + target + "' does not exist");
                        }
                    }
                    f_110009_.add(new PostPass(new EffectInstance(resources, pass.get("name").getAsString())));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IOException("Invalid " + location.m_135815_() + ": " + e.getMessage(), e);
        }
    }

    public void m_110025_(int width, int height) {
    }

    /**
     * Runs no pass, where the game renders each pass in order into its out target.
     */
    public void m_110023_(float partialTick) {
    }

    @Override
    public void close() {
    }
}
