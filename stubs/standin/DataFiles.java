// Stand-in host glue: finds the JSON data files under data/<namespace>/<folder>/ on the classpath (directories and jars).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/**
 * Collects every JSON file under data/<namespace>/<folder>/ from each classpath root that is a
 * directory or a jar, then parses each one through the class loader. The first root to list an id
 * keeps it, and the ids come back sorted by their text.
 */
public final class DataFiles {
    private DataFiles() {
    }

    // Every data/<namespace>/<folder>/<path>.json as <namespace>:<path> -> parsed JSON.
    public static Map<ResourceLocation, JsonElement> load(String folder) {
        Map<String, String> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = DataFiles.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDirectory(Paths.get(root.toURI()), folder, found);
                } else if ("jar".equals(root.getProtocol())) {
                    scanJar(((JarURLConnection) root.openConnection()).getJarFile(), folder, found);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list data/ on the classpath", e);
        }
        Map<ResourceLocation, JsonElement> result = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        found.forEach((id, resource) -> result.put(new ResourceLocation(id), read(resource)));
        return result;
    }

    private static void scanDirectory(Path dataRoot, String folder, Map<String, String> found) throws IOException {
        try (Stream<Path> namespaces = Files.list(dataRoot)) {
            for (Path namespace : (Iterable<Path>) namespaces::iterator) {
                Path base = namespace.resolve(folder);
                if (!Files.isDirectory(base)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(base)) {
                    files.filter(p -> p.toString().endsWith(".json")).forEach(p -> {
                        String path = base.relativize(p).toString().replace('\\', '/');
                        // Dropping the last five characters strips ".json", so
                        // data/valnolio/tags/items/a/b.json becomes valnolio:a/b.
                        found.putIfAbsent(namespace.getFileName() + ":" + path.substring(0, path.length() - 5),
                                "data/" + namespace.getFileName() + "/" + folder + "/" + path);
                    });
                }
            }
        }
    }

    private static void scanJar(JarFile jar, String folder, Map<String, String> found) {
        for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
            String name = entry.getName();
            String[] parts = name.split("/", 3);
            String marker = folder + "/";
            if (parts.length == 3 && parts[0].equals("data") && parts[2].startsWith(marker) && name.endsWith(".json")) {
                String path = parts[2].substring(marker.length());
                found.putIfAbsent(parts[1] + ":" + path.substring(0, path.length() - 5), name);
            }
        }
    }

    private static JsonElement read(String resource) {
        try (InputStream in = DataFiles.class.getClassLoader().getResourceAsStream(resource);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }
}
