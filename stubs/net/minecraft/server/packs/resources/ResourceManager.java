// Stand-in for net.minecraft.server.packs.resources.ResourceManager (Minecraft): the client's resources: assets/<namespace>/<path> read from the classpath (every jar or folder on it is a pack).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final ClassLoader loader = ResourceManager.class.getClassLoader();

    public InputStream open(ResourceLocation location) throws IOException {
        InputStream in = loader.getResourceAsStream(path(location));
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return in;
    }

    /**
     * Gives raw URLs here, where Minecraft's getResourceStack returns Resource objects.
     */
    public List<URL> getResourceStack(ResourceLocation location) {
        try {
            return Collections.list(loader.getResources(path(location)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        jar.stream().map(entry -> entry.getName().split("/"))
                                .filter(parts -> parts.length > 2 && parts[0].equals("assets"))
                                .forEach(parts -> namespaces.add(parts[1]));
                    }
                } else {
                    try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
                        dirs.filter(Files::isDirectory).forEach(dir -> namespaces.add(dir.getFileName().toString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return namespaces;
    }

    private static String path(ResourceLocation location) {
        return "assets/" + location.m_135827_() + "/" + location.m_135815_();
    }
}
