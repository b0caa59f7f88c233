/*
 * Runs a timed client-side sense effect: activate() starts a clock, optionally builds two
 * post-processing chains, and puts one of them into the GameRenderer's outline slot through a
 * reflected field. On each end-of-tick client tick, a radius grows quadratically over three
 * seconds, and living entities inside it are added to a shared UUID set that isEntityGlowing
 * reads; after seven seconds stopEffect tears everything down. While shaders are live, the
 * render-stage handler writes per-frame uniforms into every pass of each chain, reached through a
 * second reflected field. When the config disables shaders or loading fails, particles are spawned
 * instead. All state is static, so a call to activate() during a run does nothing.
 */
package net.valnolio.kiba.client.shader;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.GameRenderer;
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
public class SenseShaderManager {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ResourceLocation SENSE_WAVE_SHADER = ResourceLocation.fromNamespaceAndPath("valnolio", "shaders/post/sense.json");
    private static final ResourceLocation SENSE_OUTLINE_SHADER = ResourceLocation.fromNamespaceAndPath("valnolio", "shaders/post/sense_outline.json");

    /**
     * Created in activate and closed either at 1.25 times the animation duration or by stopEffect;
     * null means there is no wave pass to render.
     */
    private static PostChain senseWaveShader;
    private static PostChain senseOutlineShader;
    /**
     * Captured the first time swapOutlineShader runs and never cleared, so restoreOutlineShader
     * can always put back the renderer's own chain.
     */
    private static PostChain originalOutlineShader;

    /**
     * May be null if the lookup failed; every caller of swapOutlineShader and restoreOutlineShader
     * checks it first, so the outline swap is skipped rather than throwing.
     */
    private static final Field gameRendererOutlineField;

    private static boolean animating = false;
    private static long animationStartTime = 0L;
    private static final long ANIMATION_DURATION = 3000L;
    /**
     * Measured from activation, not from the end of the wave, so highlights persist about 4000 ms
     * after the radius reaches its maximum.
     */
    private static final long GLOW_DURATION = 7000L;
    /**
     * The tick compares entities against this value squared, so at full size the threshold is
     * 65536.
     */
    private static final float MAX_SENSE_RADIUS = 256.0f;
    /**
     * Backed by ConcurrentHashMap, so iterating it in spawnHighlightedParticles while other code
     * adds or clears entries does not throw ConcurrentModificationException.
     */
    private static final Set<UUID> SENSE_HIGHLIGHTED_ENTITIES = ConcurrentHashMap.newKeySet();

    private static Field passesField; // Field to get passes from PostChain
    /**
     * Recomputed from config on each activate and set again on load failure; stopEffect resets it.
     */
    private static boolean useParticleFallback = false; // Flag to use particles if shader fails

    static {
        Field outlineField = null;
        try {
            outlineField = ObfuscationReflectionHelper.findField(GameRenderer.class, "f_109121_");
        } catch (Exception e) {
            LOGGER.error("Failed to find GameRenderer.outlineShader field. Sense outline will not work.", e);
        }
        // Assigned once after the try, because a final static field cannot be definitely assigned
        // on both the try and catch paths.
        gameRendererOutlineField = outlineField;

        // Try to get the 'passes' field from PostChain so uniforms can be set on each pass
        try {
            passesField = ObfuscationReflectionHelper.findField(PostChain.class, "f_110009_");
            passesField.setAccessible(true); // Crucial: make the field accessible
        } catch (Exception e) {
            LOGGER.error("Failed to access PostChain passes field via reflection. Sense shader will not work.", e);
            // A null value here makes onRenderWorld return at once, so neither chain gets
            // uniforms.
            passesField = null; // Ensure it's null if access fails
        }
    }

    public static void activate() {
        // Re-entry guard: a second call during a run neither reloads shaders, nor restarts the
        // clock, nor clears the set.
        if (animating) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing starts without this value, since it is passed to both PostChain constructors.
        if (mc.m_91098_() == null) return;

        // Check config to see if shader should be used
        useParticleFallback = !ModClientConfig.ENABLE_SENSE_SHADER.get();

        // Attempt to load shaders only if not purely using particle fallback
        if (!useParticleFallback) {
            try {
                // Load the wave shader
                senseWaveShader = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), SENSE_WAVE_SHADER);
                // Chains are sized to the window at activation; the wave chain is resized again on
                // every frame it renders.
                senseWaveShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

                // Load the outline shader
                if (gameRendererOutlineField != null) {
                    senseOutlineShader = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), SENSE_OUTLINE_SHADER);
                    senseOutlineShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
                    // The swap happens only after both chains are built, so a failure while
                    // building the wave chain leaves the renderer untouched.
                    swapOutlineShader(mc.f_91063_, senseOutlineShader);
                }
                LOGGER.info("Successfully loaded Sense shaders.");
            } catch (Exception e) {
                LOGGER.error("Failed to load Sense shaders, falling back to particle effects.", e);
                // Closing and nulling the chains here lets onRenderWorld's early return and null
                // checks skip all shader work for this run.
                useParticleFallback = true; // Fallback if shaders fail to load
                // Clean up potentially partially loaded shaders
                if (senseWaveShader != null) { senseWaveShader.close(); senseWaveShader = null; }
                if (senseOutlineShader != null) { senseOutlineShader.close(); senseOutlineShader = null; }
            }
        }

        // The clock and flag are set even in fallback mode, so the tick handler still grows the
        // highlight set and spawns particles.
        animating = true;
        animationStartTime = System.currentTimeMillis();
        LOGGER.info("Sense ability activated (Using Particle Fallback: {}).", useParticleFallback);
        // The set is reset on each run, and the local player is added first, so isEntityGlowing is
        // true for it from the first frame.
        SENSE_HIGHLIGHTED_ENTITIES.clear();
        if (mc.f_91074_ != null) {
            SENSE_HIGHLIGHTED_ENTITIES.add(mc.f_91074_.m_20148_());
        }
    }

    /**
     * Common teardown reached from the timeout, a missing player or level, render errors and
     * logout; each close is null-guarded, so with nothing loaded it only clears flags and the set.
     */
    private static void stopEffect() {
        if (senseWaveShader != null) {
            senseWaveShader.close();
            senseWaveShader = null;
        }
        if (gameRendererOutlineField != null) {
            // The renderer is pointed back at its own chain before the sense chain is closed.
            restoreOutlineShader(Minecraft.m_91087_().f_91063_);
            if (senseOutlineShader != null) {
                senseOutlineShader.close();
                senseOutlineShader = null;
            }
        }
        animating = false;
        useParticleFallback = false; // Reset fallback status
        SENSE_HIGHLIGHTED_ENTITIES.clear();
        LOGGER.info("Sense ability deactivated and cleaned up.");
    }

    private static void swapOutlineShader(GameRenderer gameRenderer, PostChain newShader) {
        try {
            // Only the first captured value is kept, so a later run does not record an earlier
            // sense chain as the original.
            if (originalOutlineShader == null) {
                originalOutlineShader = (PostChain) gameRendererOutlineField.get(gameRenderer);
            }
            gameRendererOutlineField.set(gameRenderer, newShader);
        } catch (IllegalAccessException e) {
            LOGGER.error("Failed to swap outline shader!", e);
        }
    }

    private static void restoreOutlineShader(GameRenderer gameRenderer) {
        try {
            // The reference comparison skips the write when the renderer already holds the
            // original.
            if (originalOutlineShader != null && gameRendererOutlineField.get(gameRenderer) != originalOutlineShader) {
                gameRendererOutlineField.set(gameRenderer, originalOutlineShader);
            }
        } catch (IllegalAccessException e) {
            LOGGER.error("Failed to restore outline shader!", e);
        }
    }

    /**
     * Matches by UUID, so any entity instance with the same id counts; the result is false for all
     * entities once stopEffect clears the set.
     */
    public static boolean isEntityGlowing(Entity entity) {
        return SENSE_HIGHLIGHTED_ENTITIES.contains(entity.m_20148_());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so this work runs once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        if (animating) {
            Minecraft mc = Minecraft.m_91087_();

            // Losing the player or the level ends the run immediately instead of leaving shaders
            // installed.
            if (mc.f_91074_ == null || mc.f_91073_ == null) { stopEffect(); return; }
            long elapsedTime = System.currentTimeMillis() - animationStartTime;

            // Calculate progress regardless of whether shader or particle is used
            float progress = Math.min(1.0f, (float) elapsedTime / ANIMATION_DURATION);
            // Squaring eases the wave in: at 1500 ms progress is 0.5, eased to 0.25, giving a
            // radius of 64; from 3000 ms on the radius stays at 256.
            float easedProgress = progress * progress;
            float currentRadius = easedProgress * MAX_SENSE_RADIUS; // Used for highlighting and particles

            Vec3 playerPos = mc.f_91074_.m_20182_();
            for (Entity entity : mc.f_91073_.m_104735_()) {
                // Entities already present are skipped and none are removed, so the set only grows
                // until stopEffect; at radius 64 the threshold is 4096.
                if (entity instanceof LivingEntity && !SENSE_HIGHLIGHTED_ENTITIES.contains(entity.m_20148_()) && entity.m_20238_(playerPos) < currentRadius * currentRadius) {
                    SENSE_HIGHLIGHTED_ENTITIES.add(entity.m_20148_());
                }
            }

            // Time-based cleanup for shaders
            if (elapsedTime > (ANIMATION_DURATION * 1.25) && senseWaveShader != null) {
                // The wave chain is closed at 3750 ms, while the outline chain and highlights last
                // until 7000 ms.
                senseWaveShader.close(); senseWaveShader = null;
            }

            if (elapsedTime > GLOW_DURATION) {
                stopEffect(); return;
            }

            // Spawn particles if fallback is active
            if (useParticleFallback) {
                spawnSenseParticles(mc, playerPos, elapsedTime);
                spawnHighlightedParticles(mc); // Also spawn highlight particles
            }
        }
    }

    // Separate method for spawning sense wave particles (fallback)
    private static void spawnSenseParticles(Minecraft mc, Vec3 playerPos, long elapsedTime) {
        // Recomputes the same eased radius as the tick, so the particle ring matches the highlight
        // boundary.
        float progress = Math.min(1.0f, (float) elapsedTime / ANIMATION_DURATION);
        float easedProgress = progress * progress;
        float currentRadius = easedProgress * MAX_SENSE_RADIUS;

        // Spawns nothing in the first 30 ms or once progress reaches 1, so the ring disappears at
        // 3000 ms.
        if (mc.f_91073_ != null && progress > 0.01 && progress < 1.0) {
            // The count grows linearly and truncates: progress 0.55 gives 5 particles, and
            // anything under 0.1 gives none.
            int particleCount = (int)(10f * progress); // More particles as the wave expands
            for(int i=0; i<particleCount; i++) {
                // Spawn particles slightly beyond the calculated radius for a bit of randomness/outline effect
                double angle = mc.f_91073_.f_46441_.m_188500_() * Math.PI * 2.0;
                double offsetRadius = currentRadius * (1.0 + (mc.f_91073_.f_46441_.m_188500_() * 0.05)); // up to 5% beyond
                double x_offset = Math.cos(angle) * offsetRadius;
                double z_offset = Math.sin(angle) * offsetRadius;
                // Particles sit on a horizontal circle 0.1 above the player's position, with a
                // small upward speed.
                mc.f_91073_.m_7106_(ParticleTypes.f_123784_, playerPos.f_82479_ + x_offset, playerPos.f_82480_ + 0.1, playerPos.f_82481_ + z_offset, 0.0, 0.01, 0.0);
            }
        }
    }

    // Method for spawning small particles over highlighted entities (fallback)
    private static void spawnHighlightedParticles(Minecraft mc) {
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        for (UUID uuid : SENSE_HIGHLIGHTED_ENTITIES) {
            // A direct UUID lookup comes first; only when it returns null does the code scan every
            // entity in the level's list.
            Entity entity = mc.f_91073_.m_46003_(uuid);
            if (entity == null) {
                // Fall back to searching all rendered entities
                for (Entity other : mc.f_91073_.m_104735_()) {
                    if (other.m_20148_().equals(uuid)) {
                        entity = other;
                        break;
                    }
                }
            }

            // The pattern match also skips UUIDs whose entity is no longer loaded.
            if (entity instanceof LivingEntity livingEntity) {
                // The one-in-five roll is made separately for each highlighted entity on each
                // tick.
                if (mc.f_91073_.f_46441_.m_188503_(5) == 0) { // Spawn every 5 ticks on average
                    double x = livingEntity.m_20185_() + (mc.f_91073_.f_46441_.m_188500_() - 0.5) * livingEntity.m_20205_();
                    double y = livingEntity.m_20186_() + mc.f_91073_.f_46441_.m_188500_() * livingEntity.m_20206_();
                    double z = livingEntity.m_20189_() + (mc.f_91073_.f_46441_.m_188500_() - 0.5) * livingEntity.m_20205_();
                    mc.f_91073_.m_7106_(ParticleTypes.f_123746_, x, y, z, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        // Only proceed if animating, not using fallback, and the reflection field is available
        if (!animating || useParticleFallback || passesField == null) return;

        // Update the outline shader regardless of the animation stage, for the highlight effect
        if (senseOutlineShader != null) {
            // Runs on every stage event received, not only one stage, and any failure ends the
            // whole effect.
            try {
                @SuppressWarnings("unchecked")
                List<PostPass> passes = (List<PostPass>) passesField.get(senseOutlineShader);
                // Custom shaders might have multiple passes, so loop through them
                for (PostPass pass : passes) {
                    EffectInstance effect = pass.m_110074_();
                    if (effect == null) continue;
                    // Pass the time to active custom shaders
                    setUniform(effect, "Time", (System.currentTimeMillis() % 300000L) / 1000.0f);
                }
            } catch (Exception e) {
                LOGGER.error("Failed to set uniforms for Sense outline shader", e);
                stopEffect(); // Stop immediately if shader fails
            }
        }

        // Update and render the distortion shader only during its specific stage and if it exists
        if (senseWaveShader == null || event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        long elapsedTime = System.currentTimeMillis() - animationStartTime;
        // Unlike the tick, progress here is neither clamped nor eased, so it passes 1.0 after 3000
        // ms and reaches about 1.25 before the chain is closed.
        float progress = (float) elapsedTime / ANIMATION_DURATION; // Linear progress

        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) { stopEffect(); return; }

            // Update the wave shader's render target size
            senseWaveShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

            // Prepare Uniform Matrices
            Matrix4f projection = new Matrix4f(event.getProjectionMatrix());
            // Inverting a copy keeps projection unchanged for the ProjMat uniform.
            Matrix4f inverseProjection = new Matrix4f(projection).invert();
            Vec3 cameraPos = event.getCamera().m_90583_();
            // The player position is taken at the frame's partial tick, so the wave centre follows
            // smooth movement between ticks.
            Vec3 playerPos = mc.f_91074_.m_20318_(event.getPartialTick());

            // Apply Uniforms to All Passes via Reflection
            @SuppressWarnings("unchecked")
            List<PostPass> passes = (List<PostPass>) passesField.get(senseWaveShader);
            for (PostPass pass : passes) {
                EffectInstance effect = pass.m_110074_();
                if (effect == null) continue;

                setUniform(effect, "ProjMat", projection);
                setUniform(effect, "InverseTransformMatrix", inverseProjection);
                setUniform(effect, "CameraPosition", cameraPos);
                setUniform(effect, "PlayerPos", playerPos);
                // Time wraps every 300000 ms so the float stays small enough to keep sub-second
                // precision.
                setUniform(effect, "Time", (System.currentTimeMillis() % 300000L) / 1000.0f);
                setUniform(effect, "Progress", progress); // Pass linear progress to the shader
                // setUniform skips names an effect does not declare, so passes that lack some of
                // these uniforms still render.
                setUniform(effect, "OutSize", mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
            }

            // Render the distortion effect
            senseWaveShader.m_110023_(event.getPartialTick());
            mc.m_91385_().m_83947_(false);

        } catch (Exception e) {
            LOGGER.error("Failed to set or render Sense wave shader", e);
            stopEffect(); // Stop immediately if shader fails during rendering
        }
    }

    // Helper methods for setting uniforms safely
    private static void setUniform(EffectInstance effect, String name, Matrix4f matrix) {
        // Each overload looks the uniform up by name and does nothing when the effect has no
        // uniform of that name.
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_5679_(matrix);
    }

    private static void setUniform(EffectInstance effect, String name, Vec3 vec) {
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_5889_((float) vec.f_82479_, (float) vec.f_82480_, (float) vec.f_82481_);
    }

    private static void setUniform(EffectInstance effect, String name, float value) {
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_5985_(value);
    }

    // Overload for two-component uniforms (width, height)
    private static void setUniform(EffectInstance effect, String name, float v1, float v2) {
        Uniform uniform = effect.m_108952_(name);
        if (uniform != null) uniform.m_7971_(v1, v2);
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Logging out ends any active run, so no chain, highlight or flag carries over to the next
        // session.
        stopEffect();
    }
}
