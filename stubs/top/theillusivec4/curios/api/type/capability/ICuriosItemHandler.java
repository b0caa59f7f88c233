// Stand-in for top.theillusivec4.curios.api.type.capability.ICuriosItemHandler (Curios): the wearer's slots: find one or all matching, set, is-equipped.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findCurio(String identifier, int index);

    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    boolean isEquipped(Item item);
}
