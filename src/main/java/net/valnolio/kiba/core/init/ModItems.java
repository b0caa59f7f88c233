/*
 * Declares every item of the mod in one DeferredRegister under valnolio, each as a supplier that
 * builds the item only when the item registry fires. Weapons and special items come from their own
 * classes, the nine marks are plain Item instances sharing one property chain, and the two spawn
 * eggs point at entity types from ModEntities. ModCreativeModeTabs reads these RegistryObjects to
 * fill its tab, so removing or renaming a field here breaks that list too.
 */
package net.valnolio.kiba.core.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.valnolio.kiba.item.BloodDemonArtValnolioItem;
import net.valnolio.kiba.item.DemonSunNichirinSwordItem;
import net.valnolio.kiba.item.DemonicEssenceItem;
import net.valnolio.kiba.item.ExtraArmsItem;
import net.valnolio.kiba.item.ImpactTekkoItem;
import net.valnolio.kiba.item.LegendarySwordItem;
import net.valnolio.kiba.item.PlayerIDCardItem;
import net.valnolio.kiba.item.ValnolioNichirinSwordItem;
import net.valnolio.kiba.item.VenuzdonoaSwordItem;

public class ModItems {

    /**
     * Names must be unique within this register and must be valid lowercase resource ids.
     * Registering the same name twice fails at load.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "valnolio");

    /**
     * PlayerIDCardItem receives default Properties, while EXTRA_ARMS below adds m_41487_(1), the
     * same call each breathing mark makes.
     */
    public static final RegistryObject<Item> PLAYER_ID_CARD =
            ITEMS.register("player_id_card", () -> new PlayerIDCardItem(new Item.Properties()));

    public static final RegistryObject<Item> EXTRA_ARMS =
            ITEMS.register("extra_arms", () -> new ExtraArmsItem(new Item.Properties().m_41487_(1)));

    // Spawn Eggs
    public static final RegistryObject<Item> DEMON_YORIICHI_SPAWN_EGG =
            ITEMS.register("demon_yoriichi_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            ModEntities.DEMON_YORIICHI,
                            0x8B0000,  // Dark red primary color
                            0x1A1A1A,  // Dark shadow secondary color
                            new Item.Properties()
                    ));

    /**
     * Both eggs pass the RegistryObject itself rather than its get() value, since
     * ForgeSpawnEggItem accepts a supplier. That lets the egg be built before the entity registry
     * has fired, which a direct get() would not allow.
     */
    public static final RegistryObject<Item> VALNOLIO_MUZAN_SPAWN_EGG =
            ITEMS.register("valnolio_muzan_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            ModEntities.VALNOLIO_MUZAN,
                            0x1A1A1A,  // Dark shadow primary color
                            0xFF0000,  // Bright red secondary color
                            new Item.Properties()
                    ));

    /**
     * These five weapon classes take no Properties argument, so their properties are set inside
     * their own constructors.
     */
    public static final RegistryObject<Item> VALNOLIO_NICHIRIN_SWORD =
            ITEMS.register("valnolio_nichirin_sword", () -> new ValnolioNichirinSwordItem());

    public static final RegistryObject<Item> DEMON_SUN_NICHIRIN_SWORD =
            ITEMS.register("demon_sun_nichirin_sword", () -> new DemonSunNichirinSwordItem());

    public static final RegistryObject<Item> IMPACT_TEKKO =
            ITEMS.register("impact_tekko", () -> new ImpactTekkoItem());

    public static final RegistryObject<Item> VENUZDONOA_SWORD =
            ITEMS.register("venuzdonoa_sword", () -> new VenuzdonoaSwordItem());

    public static final RegistryObject<Item> LEGENDARY_SWORD =
            ITEMS.register("legendary_sword", () -> new LegendarySwordItem());

    /**
     * The nine marks below are plain Item instances with identical properties, m_41487_(1) and
     * Rarity.EPIC. They differ only in registry name.
     */
    public static final RegistryObject<Item> SUN_BREATHING_MARK =
            ITEMS.register("sun_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> LOVE_BREATHING_MARK =
            ITEMS.register("love_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> INSECT_BREATHING_MARK =
            ITEMS.register("insect_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> FLAME_BREATHING_MARK =
            ITEMS.register("flame_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> FLOWER_BREATHING_MARK =
            ITEMS.register("flower_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> LIGHTNING_BREATHING_MARK =
            ITEMS.register("lightning_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> SOUND_BREATHING_MARK =
            ITEMS.register("sound_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> SNAKE_BREATHING_MARK =
            ITEMS.register("snake_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    public static final RegistryObject<Item> MOON_BREATHING_MARK =
            ITEMS.register("moon_breathing_mark", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.EPIC)));

    /**
     * The method reference requires DemonicEssenceItem to have a no-argument constructor, as the
     * lambdas for the weapon classes do.
     */
    public static final RegistryObject<Item> DEMONIC_ESSENCE =
            ITEMS.register("demonic_essence", DemonicEssenceItem::new);

    public static final RegistryObject<Item> BLOOD_DEMON_ART_VALNOLIO =
            ITEMS.register("blood_demon_art_valnolio", () -> new BloodDemonArtValnolioItem());

    /**
     * Must be called with the mod bus before the item registry fires. Until then every
     * RegistryObject in this class is empty, and get() throws.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
