// Stand-in for top.theillusivec4.curios.server.command.CuriosCommand (Curios): `curios replace <slot> <index> <targets> with <item> [<count>]` (op 2) sets the stack in the slot directly, without the equip rules.
package top.theillusivec4.curios.server.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

/**
 * Reads the slot, index and count through custom argument types, which rewind the reader and fail
 * on an unknown slot, on a negative or non-numeric number, and on an unregistered item. replace
 * then writes a new stack into every living target that has a curios inventory and reports how
 * many targets it counted.
 */
public class CuriosCommand {
    private static final ArgumentType<String> SLOT = reader -> {
        int start = reader.getCursor();
        String slot = reader.readUnquotedString();
        if (!CuriosSlotManager.slots().containsKey(slot)) {
            reader.setCursor(start);
            throw CommandSyntaxException.create("Unknown slot '" + slot + "'", reader);
        }
        return slot;
    };
    private static final ArgumentType<Integer> NUMBER = reader -> {
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        try {
            int value = Integer.parseInt(text);
            if (value >= 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        reader.setCursor(start);
        throw CommandSyntaxException.create("Invalid index or count '" + text + "'", reader);
    };
    private static final ArgumentType<Item> ITEM = reader -> {
        int start = reader.getCursor();
        // The id runs on through namespace colons and path slashes, so valnolio:gems/ruby is read
        // as one id, and no NBT follows it.
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) {
            reader.skip();
        }
        ResourceLocation id = new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
        if (!ForgeRegistries.ITEMS.containsKey(id)) {
            reader.setCursor(start);
            throw CommandSyntaxException.create("Unknown item '" + id + "'", reader);
        }
        return ForgeRegistries.ITEMS.getValue(id);
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("curios").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("replace")
                        .then(Commands.m_82129_("slot", SLOT)
                                .then(Commands.m_82129_("index", NUMBER)
                                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                                .then(Commands.m_82127_("with")
                                                        .then(Commands.m_82129_("item", ITEM)
                                                                .executes(context -> replace(context, 1))
                                                                .then(Commands.m_82129_("count", NUMBER)
                                                                        .executes(context -> replace(context, context.getArgument("count", Integer.class)))))))))));
    }

    private static int replace(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
        String slot = context.getArgument("slot", String.class);
        int index = context.getArgument("index", Integer.class);
        Item item = context.getArgument("item", Item.class);
        int done = 0;
        for (Entity target : EntityArgument.m_91461_(context, "targets")) {
            if (target instanceof LivingEntity livingEntity && CuriosApi.getCuriosInventory(livingEntity).isPresent()) {
                // done counts the target even when the index is outside the slot, because
                // setEquippedCurio then leaves the slot unchanged.
                CuriosApi.getCuriosInventory(livingEntity).ifPresent(handler -> handler.setEquippedCurio(slot, index, new ItemStack(item, count)));
                done++;
            }
        }
        int replaced = done;
        context.getSource().m_288197_(() -> Component.m_237113_("Replaced slot " + slot + " " + index + " of " + replaced
                + " target(s) with " + ForgeRegistries.ITEMS.getKey(item)), true);
        return replaced;
    }
}
