package net.valnolio.kiba;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.mcreator.kimetsunoyaiba.procedures.StartOniProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.util.AdvancementHelper;
import standin.Host;

public final class TestSupport {
    private TestSupport() {
    }

    // A demon as KnY makes one: the lasting kimetsunoyaiba:demon effect and persistent-data `oni`.
    public static void makeDemon(Entity entity) {
        StartOniProcedure.execute(entity);
    }

    // A new entity of this type added to the level two blocks east of `near`.
    public static <T extends Entity> T spawnNear(EntityType<T> type, Entity near) {
        // The entity is created in the same level as `near`, offset by +2 on x only.
        T entity = type.m_20615_(near.m_9236_());
        entity.setPos(near.m_20185_() + 2, near.m_20186_(), near.m_20189_());
        near.m_9236_().m_7967_(entity);
        return entity;
    }

    // A Demon Slayer Corps member (kimetsunoyaiba:demon_slayer_corps) of KnY rank `level` (PlayerLevel).
    public static void makeSlayer(ServerPlayer player, double level) {
        AdvancementHelper.grantAdvancement(player, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"));
        // When the player has no such capability, the rank is left unset and no error is raised.
        player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> v.PlayerLevel = level);
    }

    // A registered entity type by id, e.g. "kimetsunoyaiba:ubuyashiki".
    public static EntityType<?> type(String id) {
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
    }

    // Sets the entity's valnolio:blood_type ("Standard" or "Marechi").
    public static void setBloodType(Entity entity, String type) {
        // Likewise does nothing when the entity lacks the blood type capability.
        entity.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(b -> b.bloodType = type);
    }

    // A fresh player (permission 2) at (x, 64, 0), away from other tests' players and mobs.
    public static ServerPlayer joinAt(String name, int x) {
        ServerPlayer player = Host.join(name, 2);
        // Tests choose distinct x values so that mobs and moves from other tests are out of reach.
        player.setPos(x, 64, 0);
        return player;
    }
}
