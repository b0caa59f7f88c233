/*
 * Registers two monster entity types under valnolio and supplies their attribute sets. The
 * class-level subscriber annotation puts registerAttributes on the mod bus automatically, while
 * register attaches ENTITY_TYPES separately. The attribute event reads both types through get(),
 * so it relies on the entity registry having fired first.
 */
package net.valnolio.kiba.core.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.valnolio.kiba.entity.DemonYoriichiEntity;
import net.valnolio.kiba.entity.MuzanEntity;

@Mod.EventBusSubscriber(modid = "valnolio", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "valnolio");

    /**
     * Both types use MobCategory.MONSTER and the same m_20699_ arguments. Each passes its registry
     * name as the string to m_20712_, so they differ only in constructor and name.
     */
    public static final RegistryObject<EntityType<DemonYoriichiEntity>> DEMON_YORIICHI =
            ENTITY_TYPES.register("demon_yoriichi",
                    () -> EntityType.Builder.m_20704_(DemonYoriichiEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20712_("demon_yoriichi"));

    public static final RegistryObject<EntityType<MuzanEntity>> VALNOLIO_MUZAN =
            ENTITY_TYPES.register("valnolio_muzan",
                    () -> EntityType.Builder.m_20704_(MuzanEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20712_("valnolio_muzan"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    /**
     * Each type registered above needs a put here. A type added without one gets no attribute set,
     * and each entity class's createAttributes() supplies the builder passed through m_22265_().
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(DEMON_YORIICHI.get(), DemonYoriichiEntity.createAttributes().m_22265_());
        event.put(VALNOLIO_MUZAN.get(), MuzanEntity.createAttributes().m_22265_());
    }
}
