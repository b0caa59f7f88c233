/*
 * Holds one string value as a Forge capability and persists it as NBT. Provider creates a single
 * BloodType lazily and hands it out through a LazyOptional only when asked for
 * BLOOD_TYPE_CAPABILITY. serializeNBT and deserializeNBT go through saveNBTData and loadNBTData on
 * that same instance. copyFrom transfers the value between two instances.
 */
package net.valnolio.kiba.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BloodType {
    public String bloodType = "";

    public void copyFrom(BloodType source) {
        this.bloodType = source.bloodType;
    }

    public void saveNBTData(CompoundTag nbt) {
        // Uses the same "bloodType" key that loadNBTData reads, so changing one without the other
        // loses the value on reload.
        nbt.m_128359_("bloodType", bloodType);
    }

    public void loadNBTData(CompoundTag nbt) {
        bloodType = nbt.m_128461_("bloodType");
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        public static Capability<BloodType> BLOOD_TYPE_CAPABILITY = CapabilityManager.get(new CapabilityToken<BloodType>() {
        });
        private BloodType bloodType = null;
        private final LazyOptional<BloodType> optional = LazyOptional.of(this::createBloodType);

        private BloodType createBloodType() {
            // Lazy creation means the LazyOptional, serializeNBT and deserializeNBT all share one
            // instance, whichever of them runs first.
            if (this.bloodType == null) {
                this.bloodType = new BloodType();
            }
            return this.bloodType;
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Identity comparison works because the capability is one static object; any other
            // capability, from any side, gets an empty optional.
            if (cap == BLOOD_TYPE_CAPABILITY) {
                return optional.cast();
            }
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            createBloodType().saveNBTData(nbt);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            createBloodType().loadNBTData(nbt);
        }
    }
}
