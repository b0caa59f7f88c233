// Stand-in for net.minecraft.client.renderer.ShaderInstance (Minecraft): a core shader; there is no GL, so it holds nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
