// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft): health, attributes from the type's supplier, effects that tick and post their events, hands and armour, hurt/death/drops with their events, item use, swing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {
    /**
     * Fixed here; the game shortens the swing with Haste and lengthens it with Mining Fatigue.
     */
    private static final int SWING_DURATION = 6;

    public int f_20916_;
    public int f_20919_;
    private int invulnerableTime;
    private float lastHurt;
    private boolean dead;
    private float health;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private int lastHurtByPlayerTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private boolean swinging;
    private int swingTime;
    private float attackAnim;
    private float oAttackAnim;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = m_21233_();
    }

    /**
     * Armour toughness and Forge's extra attributes, which the game's list also holds, are left
     * out here.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22284_, 0.0);
    }

    // Health.

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0f, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /**
     * Posts no LivingHealEvent, so listeners cannot change or cancel healing here as they can in
     * the game.
     */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0f) {
            m_21153_(m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0f;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0f;
    }

    // Attributes.

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeMap getAttributes() {
        return m_21204_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return m_21051_(attribute);
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    // Effects.

    public boolean m_7292_(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    /**
     * Skips the game's applicability check and its MobEffectEvent.Applicable, so any effect is
     * accepted.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect, source));
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().addAttributeModifiers(this, attributes, effect.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (old.update(effect)) {
            old.m_19544_().m_6386_(this, attributes, oldAmplifier);
            old.m_19544_().addAttributeModifiers(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public boolean hasEffect(MobEffect effect) {
        return m_21023_(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return m_21124_(effect);
    }

    // Host side (standin.Client): the live effect map, so the client mirror takes the server's effects as the game's packets do, without events.
    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = activeEffects.get(effect);
        if (instance == null || MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance))) {
            return false;
        }
        activeEffects.remove(effect);
        effect.m_6386_(this, attributes, instance.m_19564_());
        return true;
    }

    protected void tickEffects() {
        // Expired effects are removed on both sides here; the game removes them only on the
        // server.
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance == null) {
                continue;
            }
            int amplifier = instance.m_19564_();
            if (!instance.tick(this)) {
                if (activeEffects.get(effect) == instance) {
                    MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
                    activeEffects.remove(effect);
                    effect.m_6386_(this, attributes, instance.m_19564_());
                }
            } else if (instance.m_19564_() != amplifier) {
                effect.m_6386_(this, attributes, amplifier);
                effect.addAttributeModifiers(this, attributes, instance.m_19564_());
            }
        }
    }

    // Hands and armour.

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    // Damage and death.

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Posts no LivingAttackEvent and has no invulnerability, shield or knockback handling, all
        // of which the game's hurt does.
        if (m_9236_().m_5776_() || m_213877_() || m_21224_()) {
            return false;
        }
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            lastHurtByMob = living;
            if (attacker instanceof Player) {
                lastHurtByPlayerTime = 100;
            }
        }
        f_19864_ = true;
        if (m_21224_()) {
            die(source);
        }
        return true;
    }

    /**
     * Unlike the game, armour, effects and absorption don't reduce the amount here, and no
     * LivingDamageEvent is posted.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) {
            return;
        }
        m_21153_(m_21223_() - event.getAmount());
    }

    public void die(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        captureDrops(new ArrayList<>());
        // Looting is fixed at 0 and only m_7472_ runs; the game also rolls the loot table and
        // drops equipment and experience.
        m_7472_(source, 0, lastHurtByPlayerTime > 0);
        Collection<ItemEntity> drops = captureDrops(null);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, lastHurtByPlayerTime > 0))) {
            drops.forEach(m_9236_()::m_7967_);
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_21226_() {
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    // Item use.

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Posts no use-start event, so listeners cannot change the duration or cancel it as in the
        // game.
        if (!stack.m_41619_() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration();
        }
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    private void updateUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0 && !m_9236_().m_5776_()) {
            ItemStack used = useItem;
            ItemStack copy = used.copy();
            ItemStack result = used.finishUsingItem(m_9236_(), this);
            // Unlike the game, a stack that a listener sets as the Finish event's result is not
            // read back here.
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, copy, 0, result));
            if (result != used) {
                setItemInHand(usedHand, result);
            }
            stopUsingItem();
        }
    }

    private void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // Swing.

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.onEntitySwing(this)) {
            return;
        }
        if (!swinging || swingTime >= SWING_DURATION / 2 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
        }
    }

    public float m_21324_(float partialTick) {
        float delta = attackAnim - oAttackAnim;
        if (delta < 0.0f) {
            delta++;
        }
        return oAttackAnim + delta * partialTick;
    }

    private void updateSwingTime() {
        if (swinging) {
            ++swingTime;
            if (swingTime >= SWING_DURATION) {
                swingTime = 0;
                swinging = false;
            }
        } else {
            swingTime = 0;
        }
        oAttackAnim = attackAnim;
        attackAnim = (float) swingTime / SWING_DURATION;
    }

    // Ticking.

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        updateUsingItem();
        updateSwingTime();
        if (!m_21224_()) {
            m_7023_(Vec3.f_82478_);
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_20916_ > 0) {
            --f_20916_;
        }
        if (invulnerableTime > 0) {
            --invulnerableTime;
        }
        if (lastHurtByPlayerTime > 0) {
            --lastHurtByPlayerTime;
        }
        if (m_21224_()) {
            m_6153_();
        }
        tickEffects();
    }

    public void m_7023_(Vec3 travelVector) {
        applyMotion();
    }

    public void m_6135_() {
        // Fixed at 0.42; the game scales it by the block's jump factor, adds Jump Boost and pushes
        // forward when sprinting.
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
}
