// Stand-in for net.minecraftforge.client.gui.overlay.NamedGuiOverlay (Minecraft Forge): a GUI overlay by its id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the id; Forge's record also carries the overlay.
 */
public record NamedGuiOverlay(ResourceLocation id) {
}
