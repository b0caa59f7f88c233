/*
 * Declares Curios slot types through the Curios data provider, under the "valnolio" id passed to
 * the super constructor, and binds them to players. generate builds four single-size slots, each
 * with an order value and an icon path in the "valnolio" namespace, then lists all four ids for
 * the player entity.
 */
package net.valnolio.kiba.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

import top.theillusivec4.curios.api.CuriosDataProvider;

public class ModCuriosDataProvider extends CuriosDataProvider {

    public ModCuriosDataProvider(PackOutput output, ExistingFileHelper fileHelper,
                                 CompletableFuture<HolderLookup.Provider> registries) {
        super("valnolio", output, fileHelper, registries);
    }

    @Override
    public void generate(HolderLookup.Provider provider, ExistingFileHelper existingFileHelper) {

        // Slot ids here must match the strings in addSlots below and the curios tag names used by
        // ModItemTagGenerator; extra_arms and demon_slayer_mark have such tags, while the two hand
        // slots rely on the curios:all validator instead.
        createSlot("extra_arms")
            .order(110)
            .size(1)
            .icon(ResourceLocation.fromNamespaceAndPath("valnolio", "slot/extra_arms_slot"));

        createSlot("extra_hand_left")
            .order(111)
            .size(1)
            .icon(ResourceLocation.fromNamespaceAndPath("valnolio", "slot/extra_hand_slot"))
            .addValidator(new ResourceLocation("curios", "all"));

        createSlot("extra_hand_right")
            .order(112)
            .size(1)
            .icon(ResourceLocation.fromNamespaceAndPath("valnolio", "slot/extra_hand_slot"))
            .addValidator(new ResourceLocation("curios", "all"));

        createSlot("demon_slayer_mark")
            .order(10)
            .size(1)
            .icon(ResourceLocation.fromNamespaceAndPath("valnolio", "slot/demon_slayer_mark_slot"));

        createEntities("player")
            .addPlayer()
            .addSlots("extra_arms", "extra_hand_left", "extra_hand_right", "demon_slayer_mark");
    }
}
