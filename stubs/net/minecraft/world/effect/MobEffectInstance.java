// Stand-in for net.minecraft.world.effect.MobEffectInstance (Minecraft): effect, duration (-1 infinite), amplifier, flags, a hidden weaker-but-longer effect; ticks down, applying the effect when it is due.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    private MobEffectInstance hidden;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    private MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
        this.hidden = other.hidden;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public int getAmplifier() {
        return m_19564_();
    }

    private boolean isInfiniteDuration() {
        return duration == INFINITE_DURATION;
    }

    // Takes over a stronger amplifier or, at the same amplifier, a longer duration; a weaker effect that lasts
    // longer is kept hidden behind this one and resumes when this one runs out. Returns whether anything changed.
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            if (other.isShorterThan(this)) {
                hidden = new MobEffectInstance(this);
            }
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (isShorterThan(other)) {
            if (other.amplifier == amplifier) {
                duration = other.duration;
                changed = true;
            } else if (hidden == null) {
                hidden = new MobEffectInstance(other);
            } else {
                hidden.update(other);
            }
        }
        // Any difference in the ambient flag is taken over here; Minecraft's update only switches
        // ambient off, or follows the other instance when the amplifier or duration already
        // changed.
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean isShorterThan(MobEffectInstance other) {
        return !isInfiniteDuration() && (other.isInfiniteDuration() || duration < other.duration);
    }

    // One tick: apply when due, count down (a hidden effect resumes at zero); false once it has run out.
    public boolean tick(LivingEntity entity) {
        if (isInfiniteDuration() || duration > 0) {
            int clock = isInfiniteDuration() ? entity.f_19797_ : duration;
            if (effect.m_6584_(clock, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            if (!isInfiniteDuration()) {
                duration--;
            }
            // No callback runs when the hidden effect takes over here; Minecraft's tick takes a
            // Runnable and runs it at this switch so the entity can refresh the effect.
            if (duration == 0 && hidden != null) {
                MobEffectInstance next = hidden;
                duration = next.duration;
                amplifier = next.amplifier;
                ambient = next.ambient;
                visible = next.visible;
                showIcon = next.showIcon;
                hidden = next.hidden;
            }
        }
        return isInfiniteDuration() || duration > 0;
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + (isInfiniteDuration() ? "infinite" : String.valueOf(duration));
    }
}
