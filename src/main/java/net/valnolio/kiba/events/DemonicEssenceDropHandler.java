/*
 * Adds one demonic essence item to a dying living entity's drops, with a chance set by which
 * entity-type tag its type is in. Forge calls onLivingDrops on its event bus. The handler takes
 * the first matching tag, rolls once, and appends an item entity at the entity's position to the
 * event's drop list.
 */
package net.valnolio.kiba.events;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.core.init.ModItems;

@Mod.EventBusSubscriber(modid = "valnolio", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DemonicEssenceDropHandler {

    /**
     * Each tag is named by namespace and path: three in "valnolio" and the general demon tag in
     * "kimetsunoyaiba".
     */
    private static final TagKey<EntityType<?>> UPPER_MOONS =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "upper_moons"));
    private static final TagKey<EntityType<?>> LOWER_MOONS =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "lower_moons"));
    private static final TagKey<EntityType<?>> DEMONS =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("kimetsunoyaiba", "demon"));
    private static final TagKey<EntityType<?>> DEMON_REGEN_5 =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "demon_regen_5"));

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        // Stays zero for types in none of the tags, so no roll is made for them.
        float chance = 0.0f;

        // Checked from highest chance down, so a type in several tags gets only the first match;
        // for example, one tagged both upper_moons and demon gets 0.75, not 0.05.
        if (entity.m_6095_().m_204039_(DEMON_REGEN_5)) {
            chance = 1.0f;
        } else if (entity.m_6095_().m_204039_(UPPER_MOONS)) {
            chance = 0.75f;
        } else if (entity.m_6095_().m_204039_(LOWER_MOONS)) {
            chance = 0.40f;
        } else if (entity.m_6095_().m_204039_(DEMONS)) {
            chance = 0.05f;
        }

        // The draw must be strictly below chance: at 0.40, a draw of 0.39 drops the item and 0.40
        // does not.
        if (chance > 0.0f && entity.m_9236_().f_46441_.m_188501_() < chance) {
            ItemStack stack = new ItemStack(ModItems.DEMONIC_ESSENCE.get());
            // At most one single-item stack is added per death.
            event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack));
        }
    }
}
