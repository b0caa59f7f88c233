// Stand-in for net.minecraft.world.entity.player.Player (Minecraft): game profile, inventory behind the hands and armour, item cooldowns, food, abilities, messages received (chat and action bar), attack, tick with PlayerTickEvent START/END.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> messages = new ArrayList<>();
    private final List<Component> actionBar = new ArrayList<>();

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22283_, 4.0);
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    /**
     * Fixed at 1.62 even while crouching, while the game lowers a crouching player's eyes to 1.27.
     */
    @Override
    protected float eyeHeight() {
        return 1.62f;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    // The hands and armour are the inventory's selected, offhand and armour slots.

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.items.get(inventory.selected);
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal() - EquipmentSlot.FEET.ordinal());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.ordinal() - EquipmentSlot.FEET.ordinal(), stack);
        }
    }

    /**
     * The item gets no throw motion, pickup delay or thrower, all of which the game sets on a
     * dropped item.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    // Messages this player received: all of them in order, and the action bar ones on their own.

    public void m_5661_(Component message, boolean toActionBar) {
        messages.add(message);
        if (toActionBar) {
            actionBar.add(message);
        }
    }

    public void displayClientMessage(Component message, boolean toActionBar) {
        m_5661_(message, toActionBar);
    }

    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    public List<Component> messages() {
        return messages;
    }

    public List<Component> actionBar() {
        return actionBar;
    }

    // Attack as the game does it: the attack damage attribute (x1.5 when falling: a critical hit), the player as the source.

    public void attack(Entity target) {
        float damage = (float) m_21051_(Attributes.f_22281_).m_22135_();
        boolean critical = !m_20096_() && m_20184_().f_82480_ < 0.0 && !m_20142_() && target instanceof LivingEntity;
        if (critical) {
            damage *= 1.5f;
        }
        if (damage > 0.0f) {
            target.m_6469_(m_269291_().playerAttack(this), damage);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        for (List<ItemStack> compartment : List.of(inventory.items, inventory.armor, inventory.offhand)) {
            for (int i = 0; i < compartment.size(); i++) {
                ItemStack stack = compartment.get(i);
                if (!stack.m_41619_()) {
                    stack.m_41720_().m_6883_(stack, m_9236_(), this, i, inventory.selected == i);
                }
            }
        }
        if (!m_9236_().m_5776_()) {
            foodData.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
