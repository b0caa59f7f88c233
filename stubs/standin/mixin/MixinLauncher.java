// Stand-in for Forge's mod launcher Mixin bootstrap (Minecraft Forge): applies valnolio.mixins.json to classes as they load.
package standin.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Starts Mixin once for the client side with valnolio.mixins.json, steps it to the DEFAULT phase
 * by reflection, then installs an agent transformer. The transformer rewrites only classes first
 * loaded by the recorded loader, skipping Mixin, ASM and this package, and it returns the BROKEN
 * bytes when a transform fails.
 */
public final class MixinLauncher {
    static ClassLoader loader;
    private static boolean started;

    private MixinLauncher() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        loader = context != null ? context : MixinLauncher.class.getClassLoader();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration("valnolio.mixins.json");
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin environment could not reach the DEFAULT phase", e);
        }
        if (StandinMixinService.transformer == null) {
            throw new IllegalStateException("Mixin did not offer a transformer factory");
        }
        ByteBuddyAgent.install().addTransformer(new Transformer(), false);
    }

    static final class Transformer implements ClassFileTransformer {
        private static final byte[] BROKEN = {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};

        @Override
        public byte[] transform(ClassLoader classLoader, String internalName, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
            if (classLoader != loader || internalName == null || redefined != null
                    || internalName.startsWith("org/spongepowered/") || internalName.startsWith("org/objectweb/asm/")
                    || internalName.startsWith("standin/mixin/")) {
                return null;
            }
            try {
                String name = internalName.replace('/', '.');
                byte[] result = StandinMixinService.transformer.transformClassBytes(name, name, bytes);
                return result == bytes ? null : result;
            } catch (Throwable t) {
                System.err.println("[mixin] " + internalName + " could not be transformed, refusing to load it:");
                t.printStackTrace();
                return BROKEN;
            }
        }
    }
}
