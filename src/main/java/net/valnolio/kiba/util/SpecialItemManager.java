/*
 * Decides whether an item stack is one of a fixed group of "kimetsunoyaiba" items. Two name sets
 * are merged once, at class initialization, into SPECIAL_ITEMS, a set of namespaced ids.
 * isSpecialItem resolves a stack's item to its Forge registry id and tests whether that id is in
 * the set.
 */
package net.valnolio.kiba.util;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SpecialItemManager {

    /**
     * Namespace joined to every name in both sets, so a plain name like "nichirinsword" matches
     * only "kimetsunoyaiba:nichirinsword".
     */
    private static final String KNY_MOD_ID = "kimetsunoyaiba";

    // Blood Demon Art items from the KNY mod
    private static final Set<String> BDA_ITEM_NAMES = Set.of(
            "blooddemonart_rui",
            "blooddemonart_nezuko",
            "blooddemonart_akaza",
            "blooddemonart_demon_king",
            "blooddemonart_zohakuten",
            "blooddemonart_gyokko",
            "blooddemonart_enmu",
            "blooddemonart_rui_sister",
            "blooddemonart_yahaba",
            "blooddemonart_kamanue",
            "blooddemonart_nakime",
            "snow_crystal_clear",
            "blooddemonart_nezuko_clear",
            "blooddemonart_rokuro",
            "black_blood_brambles"
    );

    // Nichirin Sword items from the KNY mod
    private static final Set<String> SWORD_ITEM_NAMES = Set.of(
            "nichirinsword",
            "nichirinsword_thunder",
            "nichirinsword_black",
            "nichirinsword_flame",
            "nichirinsword_mist",
            "nichirinsword_wind",
            "nichirinsword_water",
            "nichirinsword_inosuke",
            "nichirinsword_iguro",
            "nichirinsword_shinazugawa",
            "nichirinsword_tanjiro",
            "nichirinsword_tomioka",
            "nichirinsword_zenitsu",
            "nichirinsword_tokito",
            "nichirinsword_kocho",
            "nichirinsword_rengoku",
            "nichirinsword_senior",
            "nichirinsword_yoriichi",
            "nichirinswordmoon",
            "nichirinsword_uzui",
            "nichirinsword_kaigaku",
            "nichirinsword_kanawo",
            "nichirinsword_tanjiro_2",
            "nichirinsword_kanroji",
            "nichirinsword_kanae",
            "nichirinsword_senior_2",
            "nichirinsword_bamboo",
            "nichirinsword_himejima_1",
            "nichirinsword_himejima_2",
            "nichirinsword_cherry_blossom",
            "nichirinsword_bamboo_2",
            "nichirinsword_genya",
            "nichirinsword_golden",
            "nichirinsword_senior_super"
    );

    /**
     * Set.of throws on a duplicate within one name set, which fails class initialization, while a
     * name present in both sets is merged here by toSet without error; lookups rely on
     * ResourceLocation equality of namespace and path.
     */
    private static final Set<ResourceLocation> SPECIAL_ITEMS = Stream.concat(
            BDA_ITEM_NAMES.stream(),
            SWORD_ITEM_NAMES.stream()
    ).map(name -> new ResourceLocation(KNY_MOD_ID, name))
            .collect(Collectors.toSet());


    /**
     * A null stack or one whose m_41619_() is true returns false before any registry lookup, and
     * an item with no registry key also returns false.
     */
    public static boolean isSpecialItem(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return registryName != null && SPECIAL_ITEMS.contains(registryName);
    }
}
