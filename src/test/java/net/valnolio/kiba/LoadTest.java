/*
 * Boots the mod once and checks its registrations against fixed numbers: items, mob effects and
 * entity types under valnolio, the creative tab, each game rule's starting value, the client
 * config, the network channel and one command. Adding or removing any of these means updating the
 * counts and expected sets here.
 */
package net.valnolio.kiba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.valnolio.kiba.config.ModClientConfig;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.network.PacketHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

// After boot everything the mod registers is there, and /valnolio answers.
class LoadTest {
    @Test
    @SuppressWarnings("unchecked")
    void theModLoads() throws Exception {
        List<Item> items = ours(ForgeRegistries.ITEMS);
        // The 20, 17 and 2 count only what ours() keeps, so entries registered by other mods do
        // not change them.
        assertEquals(20, items.size());
        assertEquals(17, ours(ForgeRegistries.MOB_EFFECTS).size());
        List<EntityType<?>> types = ours(ForgeRegistries.ENTITY_TYPES);
        assertEquals(2, types.size());
        // Each of the two entity types must also appear among the default attribute suppliers.
        types.forEach(type -> assertTrue(DefaultAttributes.suppliers().containsKey(type), "attributes of " + type));

        CreativeModeTab tab = ForgeRegistries.<CreativeModeTab>registry(Registries.f_279569_.location()).getValue(new ResourceLocation("valnolio:example_tab"));
        // The comparison uses sets, so the tab may list items in any order, but it must hold
        // exactly the mod's 20 items.
        assertEquals(new HashSet<>(items), new HashSet<>(tab.getDisplayItems().stream().map(stack -> stack.m_41720_()).toList()));

        Set<String> rules = new HashSet<>();
        // Reflection reads every public GameRules.Key field of ModGamerules, so a new rule field
        // is picked up here but must be added to the expected set. The cast assumes each key is a
        // boolean rule.
        for (Field field : ModGamerules.class.getFields())
            if (field.getType() == GameRules.Key.class) {
                GameRules.Key<GameRules.BooleanValue> key = (GameRules.Key<GameRules.BooleanValue>) field.get(null);
                // The value comes from a new GameRules, not the server's, so each string records
                // the starting value. Of the 12 rules, only valnolioShowDamage and
                // valnolioLimitSpecialItems start false.
                rules.add(key.getId() + "=" + new GameRules().m_46207_(key));
            }
        assertEquals(Set.of("valnolioShowDamage=false", "valnolioShowSkillUI=true", "valnolioLimitSpecialItems=false",
                "valnolioEnableDemonFatigue=true", "valnolioEnableDashCooldown=true", "valnolioEnableSprintBoost=true",
                "valnolioEnableLeap=true", "valnolioEnableDash=true", "valnolioMuzanSpawn=true",
                "valnolioMangaAccurateTransformation=true", "valnolioEnableUbuyashikiJoin=true", "valnolioEnableCustomRanking=true"), rules);

        // The client config must be registered for valnolio with ModClientConfig.SPEC, in a file
        // under slyriennokiba.
        assertTrue(ModLoader.configs().stream().anyMatch(c -> c.getModId().equals("valnolio") && c.getType() == ModConfig.Type.CLIENT
                && c.getSpec() == ModClientConfig.SPEC && c.getFileName().equals("slyriennokiba/valnolio-client.toml")));
        assertEquals(new ResourceLocation("valnolio:messages"), PacketHandler.INSTANCE.name());
        assertEquals(13, PacketHandler.INSTANCE.messages().size());

        ServerPlayer p = Host.join("LoadChecker", 2);
        // A permission-2 player runs the command; Host.command must return 1, and the last chat
        // line must name the player.
        assertEquals(1, Host.command(p, "valnolio bloodtype get"));
        assertTrue(p.messages().get(p.messages().size() - 1).getString().startsWith("LoadChecker's blood type is: "));
    }

    /**
     * Keeps the values whose registry key gives "valnolio" from m_135827_.
     */
    private static <T> List<T> ours(IForgeRegistry<T> registry) {
        return registry.getValues().stream().filter(v -> registry.getKey(v).m_135827_().equals("valnolio")).toList();
    }
}
