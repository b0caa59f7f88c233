// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems (Kimetsu no Yaiba): the KnY items our code names (nichirin swords, Yoriichi/Muzan wear, whistle, Muzan's blood) and the three KnY demon slayer marks; swords start breathing forms on use, the rest are plain items.
package net.mcreator.kimetsunoyaiba.init;

import net.mcreator.kimetsunoyaiba.item.NichirinswordItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class KimetsunoyaibaModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "kimetsunoyaiba");
    public static final RegistryObject<Item> BLOOD_OF_MUZAN = REGISTRY.register("blood_of_muzan", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CLOTHES_YORICHI_CHESTPLATE = REGISTRY.register("clothes_yorichi_chestplate", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CLOTHES_YORICHI_LEGGINGS = REGISTRY.register("clothes_yorichi_leggings", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> HAIR_TSUGIKUNI = REGISTRY.register("hair_tsugikuni", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> MUZAN_HAT_HELMET = REGISTRY.register("muzan_hat_helmet", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> NICHIRINSWORD = REGISTRY.register("nichirinsword", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORDMOON = REGISTRY.register("nichirinswordmoon", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_BLACK = REGISTRY.register("nichirinsword_black", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_CHERRY_BLOSSOM = REGISTRY.register("nichirinsword_cherry_blossom", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_FLAME = REGISTRY.register("nichirinsword_flame", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_GOLDEN = REGISTRY.register("nichirinsword_golden", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_IGURO = REGISTRY.register("nichirinsword_iguro", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_KAIGAKU = REGISTRY.register("nichirinsword_kaigaku", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_KANAE = REGISTRY.register("nichirinsword_kanae", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_KANAWO = REGISTRY.register("nichirinsword_kanawo", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_KANROJI = REGISTRY.register("nichirinsword_kanroji", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_KOCHO = REGISTRY.register("nichirinsword_kocho", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_MIST = REGISTRY.register("nichirinsword_mist", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_RENGOKU = REGISTRY.register("nichirinsword_rengoku", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_SHINAZUGAWA = REGISTRY.register("nichirinsword_shinazugawa", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_TANJIRO = REGISTRY.register("nichirinsword_tanjiro", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_TANJIRO_2 = REGISTRY.register("nichirinsword_tanjiro_2", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_THUNDER = REGISTRY.register("nichirinsword_thunder", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_TOKITO = REGISTRY.register("nichirinsword_tokito", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_TOMIOKA = REGISTRY.register("nichirinsword_tomioka", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_UZUI = REGISTRY.register("nichirinsword_uzui", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_WATER = REGISTRY.register("nichirinsword_water", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_WIND = REGISTRY.register("nichirinsword_wind", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_YORIICHI = REGISTRY.register("nichirinsword_yoriichi", NichirinswordItem::new);
    public static final RegistryObject<Item> NICHIRINSWORD_ZENITSU = REGISTRY.register("nichirinsword_zenitsu", NichirinswordItem::new);
    public static final RegistryObject<Item> WHISTLE = REGISTRY.register("whistle", () -> new Item(new Item.Properties()));

    static {
        for (String mark : new String[] {"demon_slayer_mark_mist", "demon_slayer_mark_water", "demon_slayer_mark_wind"}) {
            REGISTRY.register(mark, () -> new Item(new Item.Properties().m_41487_(1)));
        }
    }
}
