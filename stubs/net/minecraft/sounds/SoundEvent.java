// Stand-in for net.minecraft.sounds.SoundEvent (Minecraft): a sound id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only an id, with no hearing range.
 */
public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
