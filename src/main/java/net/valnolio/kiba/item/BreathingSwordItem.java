/*
 * Shared base for the breathing swords, where each subclass supplies only the swing handler. Using
 * the item passes the held stack to the start procedure and returns that stack as the result. The
 * other hook calls the change procedure for as long as the stack's change_flag reads false.
 */
package net.valnolio.kiba.item;

import java.util.function.Consumer;

import net.mcreator.kimetsunoyaiba.procedures.ChangeBreathProcedure;
import net.mcreator.kimetsunoyaiba.procedures.StartBreathesProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A breathing weapon: use starts the selected form, swing runs the style's basic swing.
public class BreathingSwordItem extends Item {
    /**
     * Called with the swinging entity on every swing. Each subclass passes a method reference to
     * its style's swing procedure.
     */
    private final Consumer<Entity> swing;

    public BreathingSwordItem(Consumer<Entity> swing) {
        super(new Item.Properties().m_41487_(1));
        this.swing = swing;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.m_21120_(pUsedHand);
        StartBreathesProcedure.execute(pLevel, pPlayer, itemstack);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        // A new item gets its first form (select_name, cooltime) set up silently
        if (!itemstack.m_41784_().m_128471_("change_flag")) {
            ChangeBreathProcedure.execute(entity, itemstack);
        }
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        swing.accept(entity);
        // Forge treats true as cancelling further swing processing, so false keeps the normal
        // swing after the style's handler has run.
        return false;
    }
}
