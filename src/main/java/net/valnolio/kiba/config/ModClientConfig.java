package net.valnolio.kiba.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-side configuration for Kiba rendering.
 * Post-processing shaders and their particle fallbacks.
 */
public class ModClientConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // ==========================================
    // Rendering Settings
    // ==========================================

    static {
        BUILDER.push("Rendering Settings");
    }

    /**
     * When true, the Sense post-processing shader is active.
     * When false, uses client-side particles as a fallback.
     * Default: true
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SENSE_SHADER = BUILDER
            .comment("Set to false to disable the Sense post-processing shader. Replaces it with client-side particle effects.")
            .define("enableSenseShader", true);

    /**
     * When true, the Transparent World post-processing shader is active.
     * When false, uses client-side particles as a fallback.
     * Default: true
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_TRANSPARENT_WORLD_SHADER = BUILDER
            .comment("Set to false to disable the Transparent World post-processing shader. Replaces it with client-side particle effects.")
            .define("enableTransparentWorldShader", true);

    static {
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
