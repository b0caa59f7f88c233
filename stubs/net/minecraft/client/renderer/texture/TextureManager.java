// Stand-in for net.minecraft.client.renderer.texture.TextureManager (Minecraft): the client's textures; there is no GL, so it holds nothing.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
