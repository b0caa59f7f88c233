// Stand-in for net.minecraft.client.resources.language.LanguageManager (Minecraft): on a resource load, reads en_us (assets/<namespace>/lang/en_us.json from every pack) into the text lookup (MutableComponent.LANGUAGE).
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class LanguageManager {
    /**
     * Only en_us is read, whatever language is chosen, and an unreadable file stops the reload,
     * where Minecraft logs it.
     */
    public void onResourceManagerReload(ResourceManager resources) {
        for (String namespace : resources.getNamespaces()) {
            for (URL url : resources.getResourceStack(new ResourceLocation(namespace, "lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        MutableComponent.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException("Failed to load language " + url, e);
                }
            }
        }
    }
}
