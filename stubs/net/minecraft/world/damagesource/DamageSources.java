// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft): the damage sources the host and our code use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Each type here holds only a message id and is not read from Minecraft's damage type
     * registry.
     */
    private final DamageSource onFire = new DamageSource(new DamageType("onFire"), null, null);
    private final DamageSource magic = new DamageSource(new DamageType("magic"), null, null);
    private final DamageSource wither = new DamageSource(new DamageType("wither"), null, null);
    private final DamageType playerAttack = new DamageType("player");

    public DamageSource m_269233_() {
        return onFire;
    }

    public DamageSource magic() {
        return magic;
    }

    public DamageSource wither() {
        return wither;
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(playerAttack, player, player);
    }
}
