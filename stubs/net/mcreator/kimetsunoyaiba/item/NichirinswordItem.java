// Stand-in for net.mcreator.kimetsunoyaiba.item.NichirinswordItem (Kimetsu no Yaiba): a nichirin sword whose use starts the selected breathing form; here every KnY sword is one.
package net.mcreator.kimetsunoyaiba.item;

import net.mcreator.kimetsunoyaiba.procedures.StartBreathesProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NichirinswordItem extends Item {
    public NichirinswordItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        StartBreathesProcedure.execute(world, entity, itemstack);
        return InteractionResultHolder.m_19096_(itemstack);
    }
}
