// Stand-in for net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEntities (Kimetsu no Yaiba): entity types for the KnY entities our code names, with their default attributes.
package net.mcreator.kimetsunoyaiba.init;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.kimetsunoyaiba.entity.AkazaEntity;
import net.mcreator.kimetsunoyaiba.entity.DakiEntity;
import net.mcreator.kimetsunoyaiba.entity.DemonEntity;
import net.mcreator.kimetsunoyaiba.entity.DicesteakSeniorDemonEntity;
import net.mcreator.kimetsunoyaiba.entity.DomaEntity;
import net.mcreator.kimetsunoyaiba.entity.EnmuEntity;
import net.mcreator.kimetsunoyaiba.entity.GoldfishbigEntity;
import net.mcreator.kimetsunoyaiba.entity.Gyokko2Entity;
import net.mcreator.kimetsunoyaiba.entity.GyokkoEntity;
import net.mcreator.kimetsunoyaiba.entity.GyutaroEntity;
import net.mcreator.kimetsunoyaiba.entity.HairoEntity;
import net.mcreator.kimetsunoyaiba.entity.HandDemonEntity;
import net.mcreator.kimetsunoyaiba.entity.HantenguAizetsuEntity;
import net.mcreator.kimetsunoyaiba.entity.HantenguEntity;
import net.mcreator.kimetsunoyaiba.entity.HantenguKarakuEntity;
import net.mcreator.kimetsunoyaiba.entity.HantenguSekidoEntity;
import net.mcreator.kimetsunoyaiba.entity.HantenguUrogiEntity;
import net.mcreator.kimetsunoyaiba.entity.KaigakuEntity;
import net.mcreator.kimetsunoyaiba.entity.KamanueEntity;
import net.mcreator.kimetsunoyaiba.entity.KokushiboEntity;
import net.mcreator.kimetsunoyaiba.entity.KyogaiEntity;
import net.mcreator.kimetsunoyaiba.entity.MukagoEntity;
import net.mcreator.kimetsunoyaiba.entity.Muzan2Entity;
import net.mcreator.kimetsunoyaiba.entity.MuzanEntity;
import net.mcreator.kimetsunoyaiba.entity.NakimeEntity;
import net.mcreator.kimetsunoyaiba.entity.RengokuEntity;
import net.mcreator.kimetsunoyaiba.entity.RokuroEntity;
import net.mcreator.kimetsunoyaiba.entity.RuiBrotherEntity;
import net.mcreator.kimetsunoyaiba.entity.RuiEntity;
import net.mcreator.kimetsunoyaiba.entity.RuiFatherEntity;
import net.mcreator.kimetsunoyaiba.entity.RuiMotherEntity;
import net.mcreator.kimetsunoyaiba.entity.RuiSisterEntity;
import net.mcreator.kimetsunoyaiba.entity.SusamaruEntity;
import net.mcreator.kimetsunoyaiba.entity.SwampDemonEntity;
import net.mcreator.kimetsunoyaiba.entity.TanjiroDemonEntity;
import net.mcreator.kimetsunoyaiba.entity.TempleDemonEntity;
import net.mcreator.kimetsunoyaiba.entity.UbuyashikiEntity;
import net.mcreator.kimetsunoyaiba.entity.WakurabaEntity;
import net.mcreator.kimetsunoyaiba.entity.YahabaEntity;
import net.mcreator.kimetsunoyaiba.entity.ZohakutenEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "kimetsunoyaiba", bus = Mod.EventBusSubscriber.Bus.MOD)
public class KimetsunoyaibaModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "kimetsunoyaiba");
    private static final Map<RegistryObject<? extends EntityType<? extends LivingEntity>>, Supplier<AttributeSupplier.Builder>> ATTRIBUTES = new LinkedHashMap<>();

    static {
        demon("akaza", AkazaEntity::new);
        demon("daki", DakiEntity::new);
        demon("demon", DemonEntity::new);
        demon("dicesteak_senior_demon", DicesteakSeniorDemonEntity::new);
        demon("doma", DomaEntity::new);
        demon("enmu", EnmuEntity::new);
        demon("goldfishbig", GoldfishbigEntity::new);
        demon("gyokko_2", Gyokko2Entity::new);
        demon("gyokko", GyokkoEntity::new);
        demon("gyutaro", GyutaroEntity::new);
        demon("hairo", HairoEntity::new);
        demon("hand_demon", HandDemonEntity::new);
        demon("hantengu_aizetsu", HantenguAizetsuEntity::new);
        demon("hantengu", HantenguEntity::new);
        demon("hantengu_karaku", HantenguKarakuEntity::new);
        demon("hantengu_sekido", HantenguSekidoEntity::new);
        demon("hantengu_urogi", HantenguUrogiEntity::new);
        demon("kaigaku", KaigakuEntity::new);
        demon("kamanue", KamanueEntity::new);
        demon("kokushibo", KokushiboEntity::new);
        demon("kyogai", KyogaiEntity::new);
        demon("mukago", MukagoEntity::new);
        demon("muzan_2", Muzan2Entity::new);
        demon("muzan", MuzanEntity::new);
        demon("nakime", NakimeEntity::new);
        demon("rokuro", RokuroEntity::new);
        demon("rui_brother", RuiBrotherEntity::new);
        demon("rui", RuiEntity::new);
        demon("rui_father", RuiFatherEntity::new);
        demon("rui_mother", RuiMotherEntity::new);
        demon("rui_sister", RuiSisterEntity::new);
        demon("susamaru", SusamaruEntity::new);
        demon("swamp_demon", SwampDemonEntity::new);
        demon("tanjiro_demon", TanjiroDemonEntity::new);
        demon("temple_demon", TempleDemonEntity::new);
        demon("wakuraba", WakurabaEntity::new);
        demon("yahaba", YahabaEntity::new);
        demon("zohakuten", ZohakutenEntity::new);
        register("ubuyashiki", UbuyashikiEntity::new, MobCategory.CREATURE,
                () -> Mob.m_21552_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.25));
        register("rengoku", RengokuEntity::new, MobCategory.CREATURE,
                () -> Mob.m_21552_().m_22268_(Attributes.f_22276_, 100).m_22268_(Attributes.f_22281_, 8).m_22268_(Attributes.f_22279_, 0.3));
    }

    private static <T extends Monster> void demon(String name, EntityType.EntityFactory<T> factory) {
        register(name, factory, MobCategory.MONSTER, () -> Monster.createMonsterAttributes().m_22268_(Attributes.f_22276_, 100)
                .m_22268_(Attributes.f_22281_, 8).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22277_, 32));
    }

    private static <T extends Mob> void register(String name, EntityType.EntityFactory<T> factory, MobCategory category,
            Supplier<AttributeSupplier.Builder> attributes) {
        ATTRIBUTES.put(REGISTRY.register(name, () -> EntityType.Builder.m_20704_(factory, category).m_20699_(0.6f, 1.8f).m_20712_(name)), attributes);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        ATTRIBUTES.forEach((type, attributes) -> event.put(type.get(), attributes.get().m_22265_()));
    }
}
