/*
 * Hooks the mod's client-side rendering into Forge's mod event bus. Client setup queues Curios
 * renderer registrations for the extra-arms item and for every breathing-mark item. Two
 * entity-renderer events register the wide and slim extra-arms model layers and renderers for the
 * two custom entities. The three marks from the "kimetsunoyaiba" namespace are looked up by id at
 * setup time, and each is skipped when its lookup gives null.
 */
package net.valnolio.kiba.client.event;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.client.model.ModelExtraArms;
import net.valnolio.kiba.client.renderer.DemonYoriichiRenderer;
import net.valnolio.kiba.client.renderer.ExtraArmsRenderer;
import net.valnolio.kiba.client.renderer.MuzanRenderer;
import net.valnolio.kiba.client.renderer.curio.DemonSlayerMarkRenderer;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModItems;

import org.slf4j.Logger;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Subscribed only on the client distribution and on the mod bus, so these static handlers receive
 * the lifecycle and renderer-registration events for mod id "valnolio".
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "valnolio")
public class ClientEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("HELLO FROM CLIENT SETUP");
        LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());

        // Registrations are deferred with enqueueWork because client setup handlers may run in
        // parallel with other mods, and the queued lambda runs afterwards on the main thread.
        event.enqueueWork(() -> {
            CuriosRendererRegistry.register(ModItems.EXTRA_ARMS.get(), ExtraArmsRenderer::new);

            // Enregistrement des renderers pour chaque type de marque

            CuriosRendererRegistry.register(ModItems.SUN_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            // All mark items share the same DemonSlayerMarkRenderer constructor, so adding a mark
            // only needs one more line here with its item.
            CuriosRendererRegistry.register(ModItems.LOVE_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.INSECT_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.FLAME_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.FLOWER_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.LIGHTNING_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.SOUND_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.SNAKE_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);
            CuriosRendererRegistry.register(ModItems.MOON_BREATHING_MARK.get(), DemonSlayerMarkRenderer::new);


            // These marks are not in ModItems, so they are fetched from the item registry by id,
            // and the null check skips registration when the lookup returns nothing.
            Item mistMark = ForgeRegistries.ITEMS.getValue(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_mist"));

            if (mistMark != null) {
                CuriosRendererRegistry.register(mistMark, DemonSlayerMarkRenderer::new);
            }

            // Same lookup-and-skip pattern as the mist mark, keyed on the water mark id.
            Item waterMark = ForgeRegistries.ITEMS.getValue(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_water"));

            if (waterMark != null) {
                CuriosRendererRegistry.register(waterMark, DemonSlayerMarkRenderer::new);
            }

            // Same lookup-and-skip pattern again, for the wind mark id.
            Item windMark = ForgeRegistries.ITEMS.getValue(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_wind"));

            if (windMark != null) {
                CuriosRendererRegistry.register(windMark, DemonSlayerMarkRenderer::new);
            }
        });
    }

    /**
     * ModelExtraArms has a wide and a slim mesh, so each layer location is paired here with the
     * builder for its own variant.
     */
    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModelExtraArms.LAYER_LOCATION, ModelExtraArms::createBodyLayer);
        event.registerLayerDefinition(ModelExtraArms.LAYER_LOCATION_SLIM, ModelExtraArms::createBodyLayerSlim);
    }

    /**
     * Each entity type from ModEntities is paired with its renderer constructor.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.DEMON_YORIICHI.get(), DemonYoriichiRenderer::new);
        event.registerEntityRenderer(ModEntities.VALNOLIO_MUZAN.get(), MuzanRenderer::new);
    }

}
