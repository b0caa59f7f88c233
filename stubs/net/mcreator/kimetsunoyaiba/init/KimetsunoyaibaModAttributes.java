// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes (Kimetsu no Yaiba): the two animation attributes, given to players as KnY does (here by extending the player's default attributes when attributes are created).
package net.mcreator.kimetsunoyaiba.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "kimetsunoyaiba", bus = Mod.EventBusSubscriber.Bus.MOD)
public class KimetsunoyaibaModAttributes {
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "kimetsunoyaiba");
    public static final RegistryObject<Attribute> ANIMATION_1 = REGISTRY.register("animation_1", () -> new RangedAttribute("attribute.kimetsunoyaiba.animation_1", 0, -1024, 1024));
    public static final RegistryObject<Attribute> ANIMATION_2 = REGISTRY.register("animation_2", () -> new RangedAttribute("attribute.kimetsunoyaiba.animation_2", 0, -1024, 1024));

    @SubscribeEvent
    public static void addAttributesToPlayers(EntityAttributeCreationEvent event) {
        AttributeSupplier.Builder builder = new AttributeSupplier.Builder();
        DefaultAttributes.getSupplier(EntityType.PLAYER).baseValues().forEach(builder::m_22268_);
        builder.m_22268_(ANIMATION_1.get(), 0).m_22268_(ANIMATION_2.get(), 0);
        DefaultAttributes.suppliers().put(EntityType.PLAYER, builder.m_22265_());
    }
}
