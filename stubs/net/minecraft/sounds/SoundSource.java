// Stand-in for net.minecraft.sounds.SoundSource (Minecraft): the sound categories our code names.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, NEUTRAL, PLAYERS
}
