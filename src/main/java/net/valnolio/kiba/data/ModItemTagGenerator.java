/*
 * Generates item tag entries in the curios namespace so that items line up with the slots declared
 * by ModCuriosDataProvider. m_6577_ receives the lookup provider, builds two TagKeys and chains
 * entries onto each: one item for extra_arms, and for demon_slayer_mark nine of this mod's mark
 * items plus three entries from the kimetsunoyaiba namespace.
 */
package net.valnolio.kiba.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.valnolio.kiba.core.init.ModItems;

import org.jetbrains.annotations.Nullable;

/**
 * Item tag generator for the Curios slot tags.
 */
public class ModItemTagGenerator extends ItemTagsProvider {

    public ModItemTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                               CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, 
                               @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "valnolio", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Add Extra Arms to curios:extra_arms tag
        TagKey<Item> extraArmsTag = ItemTags.create(new ResourceLocation("curios", "extra_arms"));
        m_206424_(extraArmsTag)
            .m_255245_(ModItems.EXTRA_ARMS.get());
        
        // Add all demon slayer marks to curios:demon_slayer_mark tag
        TagKey<Item> demonSlayerMarkTag = ItemTags.create(new ResourceLocation("curios", "demon_slayer_mark"));
        
        // This mod's marks, then the Kimetsu no Yaiba mod marks
        m_206424_(demonSlayerMarkTag)
            .m_255245_(ModItems.SUN_BREATHING_MARK.get())
            .m_255245_(ModItems.LOVE_BREATHING_MARK.get())
            .m_255245_(ModItems.INSECT_BREATHING_MARK.get())
            .m_255245_(ModItems.FLAME_BREATHING_MARK.get())
            .m_255245_(ModItems.FLOWER_BREATHING_MARK.get())
            .m_255245_(ModItems.LIGHTNING_BREATHING_MARK.get())
            .m_255245_(ModItems.SOUND_BREATHING_MARK.get())
            .m_255245_(ModItems.SNAKE_BREATHING_MARK.get())
            .m_255245_(ModItems.MOON_BREATHING_MARK.get())
            .m_176839_(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_mist"))
            .m_176839_(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_water"))
            .m_176839_(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_wind"));
    }
}
