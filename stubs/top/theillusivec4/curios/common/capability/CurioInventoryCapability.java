// Stand-in for top.theillusivec4.curios.common.capability.CurioInventoryCapability (Curios): a wearer's curios (slot id -> stacks) as its capability; the server-side tick that applies changes (attribute modifiers, onUnequip/onEquip, sync to the client); host side: placing and taking stacks as the Curios screen does.
package top.theillusivec4.curios.common.capability;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.Event;
import standin.Client;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioUnequipEvent;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

public class CurioInventoryCapability implements ICuriosItemHandler, ICapabilityProvider {
    private final LivingEntity wearer;
    private final Map<String, ItemStack[]> curios = new LinkedHashMap<>();
    // the stacks as the last tick saw them
    private final Map<String, ItemStack[]> previous = new LinkedHashMap<>();
    private final LazyOptional<ICuriosItemHandler> optional = LazyOptional.of(() -> this);

    public CurioInventoryCapability(LivingEntity wearer, Map<String, Integer> slots) {
        this.wearer = wearer;
        slots.forEach((identifier, size) -> {
            curios.put(identifier, empty(size));
            previous.put(identifier, empty(size));
        });
    }

    private static ItemStack[] empty(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return stacks;
    }

    // Host side: the entity's curios inventory, or null when its type has no slots.
    public static CurioInventoryCapability get(LivingEntity entity) {
        return (CurioInventoryCapability) CuriosApi.getCuriosInventory(entity).orElse(null);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return CuriosCapability.INVENTORY.orEmpty(cap, optional);
    }

    @Override
    public Optional<SlotResult> findCurio(String identifier, int index) {
        ItemStack[] stacks = curios.get(identifier);
        if (stacks == null || index < 0 || index >= stacks.length || stacks[index].m_41619_()) {
            return Optional.empty();
        }
        return Optional.of(new SlotResult(new SlotContext(identifier, wearer, index), stacks[index]));
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        curios.forEach((identifier, stacks) -> {
            for (int index = 0; index < stacks.length; index++) {
                if (!stacks[index].m_41619_() && filter.test(stacks[index])) {
                    found.add(new SlotResult(new SlotContext(identifier, wearer, index), stacks[index]));
                }
            }
        });
        return found;
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        ItemStack[] stacks = curios.get(identifier);
        if (stacks != null && index >= 0 && index < stacks.length) {
            stacks[index] = stack == null ? ItemStack.f_41583_ : stack;
        }
    }

    @Override
    public boolean isEquipped(Item item) {
        for (ItemStack[] stacks : curios.values()) {
            for (ItemStack stack : stacks) {
                if (!stack.m_41619_() && stack.m_41720_() == item) {
                    return true;
                }
            }
        }
        return false;
    }

    // Host side, as the Curios screen places a stack: the slot exists and is empty, one of the slot's validators
    // accepts the stack (curios:tag = item tag curios:<slot> or curios:curio; curios:all = any) and the item's canEquip agrees.
    public boolean equip(String identifier, int index, ItemStack stack) {
        ItemStack[] stacks = curios.get(identifier);
        if (stacks == null || index < 0 || index >= stacks.length || !stacks[index].m_41619_() || stack.m_41619_()) {
            return false;
        }
        SlotContext slotContext = new SlotContext(identifier, wearer, index);
        if (!isValid(identifier, stack) || stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(slotContext, stack)) {
            return false;
        }
        stacks[index] = stack;
        return true;
    }

    private static boolean isValid(String identifier, ItemStack stack) {
        for (ResourceLocation validator : CuriosSlotManager.slots().get(identifier).validators()) {
            if (validator.equals(new ResourceLocation("curios", "all"))
                    || validator.equals(new ResourceLocation("curios", "tag"))
                    && (stack.m_204117_(ItemTags.create(new ResourceLocation("curios", identifier)))
                    || stack.m_204117_(ItemTags.create(new ResourceLocation("curios", "curio"))))) {
                return true;
            }
        }
        return false;
    }

    // Host side, as the Curios screen takes a stack out: CurioUnequipEvent (DENY keeps it, ALLOW lets it out),
    // otherwise the item's canUnequip. Returns the stack taken out, or an empty stack.
    public ItemStack unequip(String identifier, int index) {
        Optional<SlotResult> found = findCurio(identifier, index);
        if (found.isEmpty()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = found.get().stack();
        CurioUnequipEvent event = new CurioUnequipEvent(stack, found.get().slotContext());
        MinecraftForge.EVENT_BUS.post(event);
        boolean allowed = event.getResult() == Event.Result.ALLOW || event.getResult() == Event.Result.DEFAULT
                && !(stack.m_41720_() instanceof ICurioItem curio && !curio.canUnequip(found.get().slotContext(), stack));
        if (!allowed) {
            return ItemStack.f_41583_;
        }
        curios.get(identifier)[index] = ItemStack.f_41583_;
        return stack;
    }

    // Curios' per-tick update on the server: a slot whose stack changed drops the old stack's attribute modifiers,
    // gains the new one's (modifier UUID from the slot), then the old item's onUnequip and the new item's onEquip run; the change is synced to the client.
    public void tick() {
        for (Map.Entry<String, ItemStack[]> entry : curios.entrySet()) {
            String identifier = entry.getKey();
            ItemStack[] stacks = entry.getValue();
            ItemStack[] last = previous.get(identifier);
            for (int index = 0; index < stacks.length; index++) {
                ItemStack stack = stacks[index];
                ItemStack prevStack = last[index];
                if (matches(stack, prevStack)) {
                    continue;
                }
                last[index] = stack.copy();
                syncToClient(identifier, index, stack);
                SlotContext slotContext = new SlotContext(identifier, wearer, index);
                UUID uuid = UUID.nameUUIDFromBytes((identifier + index).getBytes(StandardCharsets.UTF_8));
                if (prevStack.m_41720_() instanceof ICurioItem curio) {
                    wearer.m_21204_().removeAttributeModifiers(curio.getAttributeModifiers(slotContext, uuid, prevStack));
                }
                if (stack.m_41720_() instanceof ICurioItem curio) {
                    wearer.m_21204_().addTransientAttributeModifiers(curio.getAttributeModifiers(slotContext, uuid, stack));
                }
                if (prevStack.m_41720_() instanceof ICurioItem curio) {
                    curio.onUnequip(slotContext, stack, prevStack);
                }
                if (stack.m_41720_() instanceof ICurioItem curio) {
                    curio.onEquip(slotContext, prevStack, stack);
                }
            }
        }
    }

    // Curios' sync packet: the client playing as this player gets a copy of the changed stack.
    private void syncToClient(String identifier, int index, ItemStack stack) {
        if (wearer instanceof ServerPlayer player && Client.playsAs(player)) {
            CurioInventoryCapability local = get(Client.player());
            if (local != null) {
                local.setEquippedCurio(identifier, index, stack.copy());
            }
        }
    }

    private static boolean matches(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) {
            return a.m_41619_() && b.m_41619_();
        }
        return a.m_41720_() == b.m_41720_() && a.getCount() == b.getCount() && ItemStack.tagMatches(a, b);
    }
}
