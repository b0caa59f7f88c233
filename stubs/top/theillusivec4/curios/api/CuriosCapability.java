// Stand-in for top.theillusivec4.curios.api.CuriosCapability (Curios): the curios inventory capability.
package top.theillusivec4.curios.api;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Only INVENTORY here; Curios also defines an ITEM capability.
 */
public final class CuriosCapability {
    public static final Capability<ICuriosItemHandler> INVENTORY = CapabilityManager.get(new CapabilityToken<>() {
    });

    private CuriosCapability() {
    }
}
