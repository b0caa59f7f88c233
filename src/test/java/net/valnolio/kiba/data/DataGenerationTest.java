/*
 * Runs the data generator into a temporary folder and checks the Curios slot files, the player's
 * slot list and the mark and arms item tags it writes. It then requires the whole output to match
 * the committed src/generated/resources tree, file for file. The specific checks run first so a
 * broken slot or tag fails with a pointed message before the broad comparison.
 */
package net.valnolio.kiba.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.DataGen;

class DataGenerationTest {
    /**
     * Slot ids in the order the player entity file must list them; the slots assertion compares
     * lists, so order matters.
     */
    private static final List<String> SLOTS = List.of("extra_arms", "extra_hand_left", "extra_hand_right", "demon_slayer_mark");

    // Relative path -> content of every file under the folder.
    private static Map<String, String> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            // Keys are paths relative to root, so trees in different places compare equal when
            // their layouts and contents match. The checked IOException cannot leave the lambda,
            // so it is rethrown unchecked.
            return walk.filter(Files::isRegularFile).collect(Collectors.toMap(f -> root.relativize(f).toString(), f -> {
                try {
                    return Files.readString(f);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }));
        }
    }

    // The string entries of a JSON array (tag entries given as {"id": ...} count by their id).
    private static List<String> strings(Path file, String member) throws IOException {
        List<String> values = new ArrayList<>();
        // A missing member yields null from getAsJsonArray and ends in a NullPointerException; an
        // object entry without an id fails as well.
        for (JsonElement e : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray(member)) {
            values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
        }
        return values;
    }

    @Test
    void generatorWritesTheCuriosSlotsAndTagsThatAreCommitted(@TempDir Path out) throws IOException {
        DataGen.run(out);

        Path curios = out.resolve("data/valnolio/curios");
        for (String slot : SLOTS) {
            assertTrue(Files.isRegularFile(curios.resolve("slots/" + slot + ".json")), slot);
        }
        assertEquals(List.of("minecraft:player"), strings(curios.resolve("entities/player.json"), "entities"));
        assertEquals(SLOTS, strings(curios.resolve("entities/player.json"), "slots"));
        Path tags = out.resolve("data/curios/tags/items");
        assertEquals(List.of("valnolio:extra_arms"), strings(tags.resolve("extra_arms.json"), "values"));
        // Gathers the valnolio mark items from the item registry; the count pins them at nine, so
        // adding or removing a mark item also means changing that number.
        List<String> marks = ForgeRegistries.ITEMS.getValues().stream().map(ForgeRegistries.ITEMS::getKey)
                .filter(id -> id.m_135827_().equals("valnolio") && id.m_135815_().endsWith("_breathing_mark"))
                .map(ResourceLocation::toString).toList();
        assertEquals(9, marks.size());
        // containsAll lets the mark tag hold entries beyond these nine.
        assertTrue(strings(tags.resolve("demon_slayer_mark.json"), "values").containsAll(marks));

        // Map equality also fails on any extra or missing file, so a stale committed folder is
        // caught here.
        assertEquals(files(out), files(Path.of("src/generated/resources")));
    }
}
