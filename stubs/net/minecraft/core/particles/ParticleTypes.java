// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft): the vanilla particle types our code names, registered.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates each type once at class load and registers it in Forge's particle registry under the
 * minecraft namespace; SMOKE and SOUL are the same objects as two of the numbered fields, and
 * unlike the game no type carries the flag that lets it bypass the particle limit.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = register("soul");
    public static final SimpleParticleType f_123746_ = register("flash");
    public static final SimpleParticleType f_123747_ = register("happy_villager");
    public static final SimpleParticleType f_123755_ = register("large_smoke");
    public static final SimpleParticleType f_123759_ = register("poof");
    public static final SimpleParticleType f_123760_ = register("portal");
    public static final SimpleParticleType f_123762_ = register("smoke");
    public static final SimpleParticleType f_123765_ = register("squid_ink");
    public static final SimpleParticleType f_123766_ = register("sweep_attack");
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke");
    public static final SimpleParticleType f_123783_ = register("ash");
    public static final SimpleParticleType f_123784_ = register("crimson_spore");
    public static final SimpleParticleType f_123785_ = register("warped_spore");
    public static final SimpleParticleType f_123796_ = register("crit");
    public static final SimpleParticleType f_123797_ = register("damage_indicator");
    public static final SimpleParticleType f_123809_ = register("enchant");
    public static final SimpleParticleType f_123810_ = register("end_rod");
    public static final SimpleParticleType f_123812_ = register("explosion_emitter");
    public static final SimpleParticleType f_123813_ = register("explosion");
    public static final SimpleParticleType f_175830_ = register("small_flame");
    public static final SimpleParticleType f_235898_ = register("sculk_soul");
    public static final SimpleParticleType SMOKE = f_123762_;
    public static final SimpleParticleType SOUL = f_123745_;
    public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame");

    private static SimpleParticleType register(String id) {
        SimpleParticleType type = new SimpleParticleType();
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(id), type);
        return type;
    }
}
