/*
 * Defines one creative tab under the valnolio namespace, with its icon and contents taken from
 * items in ModItems. The whole builder sits inside a supplier, so none of the ModItems lookups run
 * until the tab registry fires and the lambdas are invoked. register must attach
 * CREATIVE_MODE_TABS to the mod bus, or the tab is never created.
 */
package net.valnolio.kiba.core.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "valnolio");

    /**
     * Both lambdas call get() on item RegistryObjects. They have to stay lambdas, because an eager
     * get() while this class loads would run before any item is registered.
     */
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256797_)
            .m_257737_(() -> new ItemStack(ModItems.PLAYER_ID_CARD.get()))
            .m_257501_((parameters, output) -> {

                // Every item registered in ModItems is passed here exactly once, in this order. An
                // item added to ModItems does not appear in this tab until it is also listed here.
                output.m_246326_(ModItems.PLAYER_ID_CARD.get());
                output.m_246326_(ModItems.EXTRA_ARMS.get());

                // Spawn eggs and weapons
                output.m_246326_(ModItems.DEMON_YORIICHI_SPAWN_EGG.get());
                output.m_246326_(ModItems.VALNOLIO_NICHIRIN_SWORD.get());
                output.m_246326_(ModItems.DEMON_SUN_NICHIRIN_SWORD.get());
                output.m_246326_(ModItems.IMPACT_TEKKO.get());
                output.m_246326_(ModItems.VENUZDONOA_SWORD.get());
                output.m_246326_(ModItems.LEGENDARY_SWORD.get());

                // Breathing Marks
                output.m_246326_(ModItems.SUN_BREATHING_MARK.get());
                output.m_246326_(ModItems.LOVE_BREATHING_MARK.get());
                output.m_246326_(ModItems.INSECT_BREATHING_MARK.get());
                output.m_246326_(ModItems.FLAME_BREATHING_MARK.get());
                output.m_246326_(ModItems.FLOWER_BREATHING_MARK.get());
                output.m_246326_(ModItems.LIGHTNING_BREATHING_MARK.get());
                output.m_246326_(ModItems.SOUND_BREATHING_MARK.get());
                output.m_246326_(ModItems.SNAKE_BREATHING_MARK.get());
                output.m_246326_(ModItems.MOON_BREATHING_MARK.get());
                output.m_246326_(ModItems.DEMONIC_ESSENCE.get());

                // The second spawn egg is listed after the demonic essence, apart from the first
                // egg.
                output.m_246326_(ModItems.VALNOLIO_MUZAN_SPAWN_EGG.get());

                // Arts
                output.m_246326_(ModItems.BLOOD_DEMON_ART_VALNOLIO.get());

            }).m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
