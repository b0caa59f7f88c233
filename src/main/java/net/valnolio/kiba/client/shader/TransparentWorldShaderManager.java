/*
 * Drives a client-side transparent-world effect that fades in and out over 800 ms. It renders
 * either as a post-processing chain or, when the config option turns the shader off, as particles
 * around nearby living entities. setActive starts a fade and stamps animationStartTime; the client
 * tick and the AFTER_PARTICLES render stage both read the elapsed time to move between the
 * animatingIn, active and animatingOut flags. All state is static and shared by these handlers.
 * stopEffect is the reset point that closes the chain and clears every flag, and it is called when
 * a fade-out ends, on errors and on logout.
 */
package net.valnolio.kiba.client.shader;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.valnolio.kiba.config.ModClientConfig;

import org.joml.Matrix4f;
import org.slf4j.Logger;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "valnolio")
public class TransparentWorldShaderManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null while the shader option is off or the chain has not loaded; onRenderWorld returns early
     * while it is null, so the particles from onClientTick are then the only visible effect.
     */
    private static PostChain transparentWorldShader;
    private static boolean active = false;
    private static boolean animatingIn = false;
    private static boolean animatingOut = false;
    private static long animationStartTime = 0;
    private static final long ANIMATION_DURATION = 800; // milliseconds
    /**
     * The radius passed to the shader is progress times this value, so halfway through a fade-in
     * (progress 0.5) ExpansionRadius is 100.
     */
    private static final float MAX_EXPANSION_RADIUS = 200f;
    /**
     * Read reflectively every frame to reach the chain's passes and set their uniforms; it stays
     * null if the lookup fails, and that makes onRenderWorld return early.
     */
    private static Field passesField;

    static {
        try {
            // Looked up once when the class loads; a failure is logged and leaves the field null
            // instead of throwing, so the class still loads and the particle path keeps working.
            passesField = ObfuscationReflectionHelper.findField(PostChain.class, "f_110009_");
            passesField.setAccessible(true);
        } catch (Exception e) {
            LOGGER.error("Failed to access PostChain passes field via reflection. Transparent World shader will not work.", e);
            passesField = null;
        }
    }

    /**
     * Repeated calls with the same value do nothing: activating is ignored while active or fading
     * in. Activating during a fade-out restarts the fade-in from zero. Deactivating resets the
     * clock, so a fade-out always starts from progress 1, even if a fade-in was only partly done.
     */
    public static void setActive(boolean shouldBeActive) {
        if (shouldBeActive && !active && !animatingIn) {
            startEffect();
            animatingIn = true;
            animatingOut = false;
            animationStartTime = System.currentTimeMillis();
        } else if (!shouldBeActive && (active || animatingIn)) {
            animatingOut = true;
            animatingIn = false;
            // active is cleared at once; only animatingOut keeps the effect rendering until the
            // fade ends.
            active = false;
            animationStartTime = System.currentTimeMillis();
        }
    }


    private static void startEffect() {
        // If loading fails, stopEffect clears state, but setActive still sets animatingIn
        // afterwards, so the flags advance while nothing is drawn because the chain is null.
        if (!ModClientConfig.ENABLE_TRANSPARENT_WORLD_SHADER.get()) {
            LOGGER.info("Transparent World shader is disabled, using particle effects.");
            transparentWorldShader = null;
            return; // Don't load shader if disabled
        }

        // Reuses a chain that is still loaded, for example when the effect is re-activated during
        // a fade-out before stopEffect has closed it.
        if (transparentWorldShader != null) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91098_() == null) return;

        try {
            transparentWorldShader = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(),
                    ResourceLocation.fromNamespaceAndPath("valnolio", "shaders/post/transparent_world.json"));
            // Sized to the current window right after construction; onRenderWorld resizes it again
            // every frame so it follows window changes.
            transparentWorldShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
            LOGGER.info("Transparent World shader loaded.");
        } catch (Exception e) {
            LOGGER.error("Failed to load Transparent World shader", e);
            stopEffect();
        }
    }


    private static void stopEffect() {
        if (transparentWorldShader != null) {
            // Closes the chain before dropping the reference; a later startEffect builds a fresh
            // one.
            transparentWorldShader.close();
            transparentWorldShader = null;
        }
        active = false;
        animatingIn = false;
        animatingOut = false;
        LOGGER.info("Transparent World effect deactivated and cleaned up.");
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the state update and particle spawning run once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        long elapsedTime = System.currentTimeMillis() - animationStartTime;

        // Mirrors the transition in onRenderWorld so the flags still advance when nothing is
        // rendered, as on the particle path where the chain is null.
        if (animatingIn) {
            if (elapsedTime >= ANIMATION_DURATION) {
                animatingIn = false;
                active = true;
            }
        } else if (animatingOut) {
            if (elapsedTime >= ANIMATION_DURATION) {
                stopEffect(); // Fully stop after fade out
                return;
            }
        }

        // Particles spawn during a fade-in and while fully active, but not during a fade-out,
        // which leaves both of these flags false.
        if (!active && !animatingIn) return; // Don't spawn particles if not fully active or animating in
        if (ModClientConfig.ENABLE_TRANSPARENT_WORLD_SHADER.get()) return; // Skip particles if shader is enabled

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        for(Entity entity : mc.f_91073_.m_104735_()) {
            // Chooses living entities other than the local player, within a squared distance of
            // 24*24 = 576, and only when the level's random source returns 0 from a bound of 8.
            // Each such entity therefore gets a particle on about one tick in eight.
            if(entity instanceof LivingEntity && entity != mc.f_91074_ && mc.f_91074_.m_20280_(entity) < 24*24 && mc.f_91073_.f_46441_.m_188503_(8) == 0) {
                // The position is randomised inside the entity's box: x and z are offset by (r -
                // 0.5) times the width, so a width of 0.6 gives offsets within ±0.3, and y runs
                // from the base up to the full height.
                double x = entity.m_20185_() + (mc.f_91073_.f_46441_.m_188500_() - 0.5) * entity.m_20205_();
                double y = entity.m_20186_() + mc.f_91073_.f_46441_.m_188500_() * entity.m_20206_();
                double z = entity.m_20189_() + (mc.f_91073_.f_46441_.m_188500_() - 0.5) * entity.m_20205_();
                mc.f_91073_.m_7106_(ParticleTypes.f_123810_, x, y, z, 0, 0.01, 0);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        // Returns at once when idle, when no chain is loaded, or when the passes field could not
        // be reached.
        if ((!animatingIn && !animatingOut && !active) || transparentWorldShader == null || passesField == null) {
            return;
        }

        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            float progress = 0.0f;
            long elapsedTime = System.currentTimeMillis() - animationStartTime;

            if (animatingIn) {
                // At 400 ms into a fade-in, progress is 0.5; at 800 ms or later it clamps to 1 and
                // the effect becomes fully active.
                progress = Math.min(1.0f, (float)elapsedTime / ANIMATION_DURATION);
                if (progress >= 1.0f) {
                    animatingIn = false;
                    active = true;
                }
            } else if (animatingOut) {
                // A fade-out runs progress from 1 down to 0: at 200 ms it is 0.75, and at 800 ms
                // the chain is closed instead of drawn.
                progress = 1.0f - Math.min(1.0f, (float)elapsedTime / ANIMATION_DURATION);
                if (progress <= 0.0f) {
                    stopEffect();
                    return;
                }
            } else if (active) {
                progress = 1.0f;
            }

            try {
                Minecraft mc = Minecraft.m_91087_();
                // With no local player there is no position to centre the expansion on, so the
                // effect is torn down.
                if (mc.f_91074_ == null) {
                    stopEffect();
                    return;
                }

                transparentWorldShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
                Matrix4f projection = new Matrix4f(event.getProjectionMatrix());
                Vec3 cameraPos = event.getCamera().m_90583_();
                Vec3 playerPos = mc.f_91074_.m_20318_(event.getPartialTick());
                float expansionRadius = progress * MAX_EXPANSION_RADIUS;

                // The cast is unchecked; the passes are read again each frame so that the uniforms
                // reach every pass of the current chain.
                List<PostPass> passes = (List<PostPass>) passesField.get(transparentWorldShader);

                for (PostPass pass : passes) {
                    EffectInstance effect = pass.m_110074_();
                    if (effect == null) continue;
                    setUniform(effect, "ProjMat", projection);
                    setUniform(effect, "InSize", mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
                    // Time wraps every 30 seconds, so the uniform runs from 0 up to just under 30.
                    setUniform(effect, "Time", (System.currentTimeMillis() % 30000) / 1000.0f);
                    setUniform(effect, "Progress", progress);
                    setUniform(effect, "ExpansionRadius", expansionRadius);
                    setUniform(effect, "PlayerPos", playerPos);
                    setUniform(effect, "CameraPos", cameraPos);
                }
                transparentWorldShader.m_110023_(event.getPartialTick());
                mc.m_91385_().m_83947_(false);

            } catch (Exception e) {
                // Any failure while setting uniforms or drawing is logged once, and then the
                // effect is stopped instead of failing again every frame.
                LOGGER.error("Failed to set or render Transparent World shader", e);
                stopEffect();
            }
        }
    }

    /**
     * Each overload looks up the uniform by name and skips it when the pass's shader does not
     * declare it, so every pass can receive the same full set of values.
     */
    private static void setUniform(EffectInstance effect, String name, Matrix4f matrix) {
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_5679_(matrix);
    }
    private static void setUniform(EffectInstance effect, String name, Vec3 vec) {
        Uniform uniform = effect.m_108952_(name);
        // The double-precision position is narrowed to three floats.
        if (uniform != null) uniform.m_5889_((float)vec.f_82479_, (float)vec.f_82480_, (float)vec.f_82481_);
    }
    private static void setUniform(EffectInstance effect, String name, float value) {
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_5985_(value);
    }
    private static void setUniform(EffectInstance effect, String name, float width, float height) {
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_7971_(width, height);
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        stopEffect();
    }
}
