// Stand-in for net.minecraftforge.network.NetworkDirection (Minecraft Forge): which way a play message goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
