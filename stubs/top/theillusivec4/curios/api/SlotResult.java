// Stand-in for top.theillusivec4.curios.api.SlotResult (Curios): a stack found in a slot.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
