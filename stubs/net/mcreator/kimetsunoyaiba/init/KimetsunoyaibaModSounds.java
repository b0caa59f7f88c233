// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModSounds (Kimetsu no Yaiba): the KnY sound our code looks up by id.
package net.mcreator.kimetsunoyaiba.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class KimetsunoyaibaModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "kimetsunoyaiba");

    static {
        REGISTRY.register("shamisen_sound", () -> new SoundEvent(new ResourceLocation("kimetsunoyaiba", "shamisen_sound")));
    }
}
