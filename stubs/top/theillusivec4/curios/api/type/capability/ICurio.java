// Stand-in for top.theillusivec4.curios.api.type.capability.ICurio (Curios): only its SoundInfo (equip sound, volume, pitch).
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.sounds.SoundEvent;

public interface ICurio {
    record SoundInfo(SoundEvent soundEvent, float volume, float pitch) {
    }
}
