// Stand-in for net.minecraft.world.entity.EquipmentSlot (Minecraft): the two hands and four armour slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
