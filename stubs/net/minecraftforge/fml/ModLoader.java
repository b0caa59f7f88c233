// Stand-in for net.minecraftforge.fml.ModLoader (Minecraft Forge): host glue: finds and constructs the @Mod classes, registers @Mod.EventBusSubscriber classes, runs registration and setup on the mod bus.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<String> PACKAGES = List.of("net/valnolio", "net/mcreator", "top/theillusivec4", "team/lodestar", "software/bernie");
    private static final String MIXINS = "net/valnolio/kiba/mixin/";
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /**
     * All mods share this one mod bus here, whereas Forge gives each mod its own.
     */
    private static final IEventBus MOD_BUS = new EventBus();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    public static void constructMods() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String path : scan(loader)) {
            Set<String> annotations = annotations(loader, path);
            String name = path.substring(0, path.length() - ".class".length()).replace('/', '.');
            if (annotations.contains(MOD)) {
                mods.add(load(name, loader));
            }
            if (annotations.contains(SUBSCRIBER)) {
                subscribers.add(load(name, loader));
            }
        }
        // the mods ours depends on are constructed first
        mods.sort(Comparator.comparing(type -> type.getName().startsWith("net.valnolio.")));
        for (Class<?> mod : mods) {
            String modId = mod.getAnnotation(Mod.class).value();
            FMLJavaModLoadingContext.begin(modId);
            try {
                mod.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Failed to construct mod " + modId, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + modId, e);
            }
            subscribe(subscribers, modId::equals);
        }
        subscribe(subscribers, modId -> true);
    }

    public static void loadRegistries() {
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            postModBus(new RegisterEvent(registry));
        }
        postModBus(new EntityAttributeCreationEvent(DefaultAttributes.suppliers()));
        for (CreativeModeTab tab : ForgeRegistries.<CreativeModeTab>registry(Registries.f_279569_.location()).getValues()) {
            postModBus(new BuildCreativeModeTabContentsEvent(tab));
        }
        postModBus(new FMLCommonSetupEvent());
    }

    public static void clientSetup() {
        new LanguageManager().onResourceManagerReload(Minecraft.m_91087_().m_91098_()); // the client's resources load: en_us text from assets/*/lang/en_us.json
        postModBus(new FMLClientSetupEvent());
        postModBus(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_)); // key mappings join the client's options
        postModBus(new EntityRenderersEvent.RegisterLayerDefinitions(Minecraft.m_91087_().m_167973_())); // layer definitions join the client's model set
        postModBus(new EntityRenderersEvent.RegisterRenderers(Minecraft.m_91087_().m_91290_())); // entity renderers join the client's dispatcher
    }

    public static boolean postModBus(Event event) {
        return MOD_BUS.post(event);
    }

    public static IEventBus modBus() {
        return MOD_BUS;
    }

    public static List<ModConfig> configs() {
        return CONFIGS;
    }

    private static void subscribe(List<Class<?>> subscribers, Predicate<String> modId) {
        subscribers.removeIf(type -> {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (!modId.test(subscriber.modid())) {
                return false;
            }
            if (List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
            return true;
        });
    }

    private static Set<String> scan(ClassLoader loader) {
        Set<String> classes = new TreeSet<>();
        try {
            for (String root : PACKAGES) {
                for (URL url : Collections.list(loader.getResources(root))) {
                    if (url.getProtocol().equals("jar")) {
                        JarURLConnection connection = (JarURLConnection) url.openConnection();
                        connection.setUseCaches(false);
                        try (JarFile jar = connection.getJarFile()) {
                            jar.stream().map(JarEntry::getName).filter(name -> name.startsWith(root + "/")).forEach(name -> keep(classes, name));
                        }
                    } else {
                        Path dir = Path.of(url.toURI());
                        try (Stream<Path> files = Files.walk(dir)) {
                            files.forEach(file -> keep(classes, root + "/" + dir.relativize(file).toString().replace('\\', '/')));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    private static void keep(Set<String> classes, String path) {
        if (path.endsWith(".class") && !path.startsWith(MIXINS)) {
            classes.add(path);
        }
    }

    private static Set<String> annotations(ClassLoader loader, String path) {
        Set<String> found = new HashSet<>();
        try (InputStream in = loader.getResourceAsStream(path)) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    found.add(descriptor);
                    return null;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
