// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft): the vanilla sounds our code names (by field or by id), registered.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    /**
     * Only the sounds named in this class exist here; any other vanilla sound id has no field and
     * is never registered.
     */
    public static final SoundEvent f_11668_ = register("block.anvil.land");
    public static final SoundEvent f_11675_ = register("item.armor.equip_generic");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    public static final SoundEvent f_11850_ = register("entity.enderman.scream");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11871_ = register("entity.evoker.cast_spell");
    public static final SoundEvent f_11890_ = register("entity.ender_dragon.ambient");
    public static final SoundEvent f_11893_ = register("entity.ender_dragon.growl");
    public static final SoundEvent f_11894_ = register("entity.ender_dragon.hurt");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12230_ = register("entity.phantom.swoop");
    public static final SoundEvent f_12288_ = register("entity.polar_bear.warning");
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    public static final SoundEvent f_12316_ = register("entity.player.attack.strong");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final SoundEvent f_12318_ = register("entity.player.attack.weak");
    public static final SoundEvent f_12376_ = register("entity.ravager.roar");
    public static final SoundEvent f_12404_ = register("item.shield.block");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    public static final SoundEvent f_12554_ = register("entity.wither.ambient");
    public static final SoundEvent f_12555_ = register("entity.wither.break_block");
    public static final SoundEvent f_12556_ = register("entity.wither.death");
    public static final SoundEvent f_12557_ = register("entity.wither.hurt");
    public static final SoundEvent f_12558_ = register("entity.wither.shoot");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");
    public static final SoundEvent f_12601_ = register("block.wood.break");
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");

    static {
        // These sounds get no field here, though Minecraft's SoundEvents declares one for each;
        // they are only registered, so they can be found by id.
        for (String id : new String[] {
                "block.end_gateway.spawn",
                "block.soul_sand.break",
                "entity.blaze.ambient",
                "entity.blaze.shoot",
                "entity.generic.death",
                "entity.generic.hurt",
                "block.enchantment_table.use",
                "entity.ender_dragon.flap"
        }) {
            register(id);
        }
    }

    private static SoundEvent register(String id) {
        SoundEvent sound = new SoundEvent(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(sound.getLocation(), sound);
        return sound;
    }
}
