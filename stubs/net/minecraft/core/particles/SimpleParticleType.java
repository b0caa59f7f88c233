// Stand-in for net.minecraft.core.particles.SimpleParticleType (Minecraft): a particle type that is its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType getType() {
        return this;
    }
}
