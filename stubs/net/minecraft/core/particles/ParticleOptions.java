// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft): what a particle call passes; gives its type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
