// Stand-in for top.theillusivec4.curios.api.SlotContext (Curios): which slot (identifier, index) of which wearer.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) {
}
