// Stand-in for net.minecraftforge.client.gui.overlay.VanillaGuiOverlay (Minecraft Forge): the vanilla GUI overlays the host renders, in order (the vignette, then the hotbar).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Only two of Forge's many vanilla overlays.
 */
public enum VanillaGuiOverlay {
    VIGNETTE("vignette"),
    HOTBAR("hotbar");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
