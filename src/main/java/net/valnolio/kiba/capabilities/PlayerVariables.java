/*
 * Holds a text skill and three boolean flags as a Forge capability, saved to and restored from
 * NBT. Provider lazily creates one PlayerVariables instance. That instance is shared by the
 * LazyOptional returned for PLAYER_VARIABLES_CAPABILITY and by serializeNBT and deserializeNBT,
 * which delegate to saveNBTData and loadNBTData. copyFrom moves all four fields from one instance
 * to another.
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

public class PlayerVariables {
    public String skill = "";
    public boolean transparentWorldActive = false;
    public boolean muzanEncountered = false;
    public boolean hasKilledHuman = false;

    /**
     * Copies every field one by one, so a field added to the class must also be added here or it
     * is dropped from the copy.
     */
    public void copyFrom(PlayerVariables source) {
        this.skill = source.skill;
        this.transparentWorldActive = source.transparentWorldActive;
        this.muzanEncountered = source.muzanEncountered;
        this.hasKilledHuman = source.hasKilledHuman;
    }

    /**
     * Each field is stored under a key equal to its name, and loadNBTData reads the same four keys
     * back, so the keys must stay identical in both methods.
     */
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128359_("skill", skill);
        nbt.m_128379_("transparentWorldActive", transparentWorldActive);
        nbt.m_128379_("muzanEncountered", muzanEncountered);
        nbt.m_128379_("hasKilledHuman", hasKilledHuman);
    }

    public void loadNBTData(CompoundTag nbt) {
        skill = nbt.m_128461_("skill");
        transparentWorldActive = nbt.m_128471_("transparentWorldActive");
        muzanEncountered = nbt.m_128471_("muzanEncountered");
        hasKilledHuman = nbt.m_128471_("hasKilledHuman");
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
        });

        private PlayerVariables playerVariables = null;
        private final LazyOptional<PlayerVariables> optional = LazyOptional.of(this::createPlayerVariables);

        /**
         * Created on first use so deserializeNBT, serializeNBT and the LazyOptional all see the
         * same object, regardless of which runs first.
         */
        private PlayerVariables createPlayerVariables() {
            if (this.playerVariables == null) {
                this.playerVariables = new PlayerVariables();
            }
            return this.playerVariables;
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Requests for any other capability return an empty optional, and the side argument
            // plays no part in the choice.
            if (cap == PLAYER_VARIABLES_CAPABILITY)
                return optional.cast();
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            createPlayerVariables().saveNBTData(nbt);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            createPlayerVariables().loadNBTData(nbt);
        }
    }
}
