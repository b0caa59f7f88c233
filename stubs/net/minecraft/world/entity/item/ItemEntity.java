// Stand-in for net.minecraft.world.entity.item.ItemEntity (Minecraft): an item stack lying in the world; moves by its motion.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Falls with 0.08 gravity, while the game's items fall by 0.04 per tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        applyMotion();
    }
}
