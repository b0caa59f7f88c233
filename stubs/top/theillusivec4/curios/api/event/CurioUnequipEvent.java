// Stand-in for top.theillusivec4.curios.api.event.CurioUnequipEvent (Curios): posted when a wearer takes a stack out of a slot; DENY keeps it in, ALLOW lets it out, DEFAULT asks the item.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import top.theillusivec4.curios.api.SlotContext;

public class CurioUnequipEvent extends LivingEvent {
    private final ItemStack stack;

    public CurioUnequipEvent(ItemStack stack, SlotContext slotContext) {
        super(slotContext.entity());
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
