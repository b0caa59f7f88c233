/*
 * Makes hostile mobs registered under the kimetsunoyaiba namespace hunt living entities whose
 * blood-type capability reads "Marechi". Once every 20 ticks on the server, each such mob keeps
 * its target if that target is already Marechi. Otherwise it searches a box around itself for
 * living Marechi entities and switches to the nearest one when that entity is closer than its
 * current target.
 */
package net.valnolio.kiba.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.BloodType;

@Mod.EventBusSubscriber(modid = "valnolio")
public class DemonAIProcedures {

    private static final String KNY_MOD_ID = "kimetsunoyaiba";

    private static final int ATTRACTION_RANGE = 48;

    /**
     * A demon must be a Monster whose entity type is registered under the kimetsunoyaiba
     * namespace. Types without a registry key count as non-demons.
     */
    private static boolean isDemon(LivingEntity entity) {
        if (!(entity instanceof Monster)) return false;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && id.m_135827_().equals(KNY_MOD_ID);
    }

    @SubscribeEvent
    public static void onDemonTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity entity = event.getEntity();

        if (entity instanceof Mob demon && isDemon(demon)) {

            // Using the tick counter modulo 20 limits the costly area search to one tick in every
            // twenty for each mob.
            if (demon.f_19797_ % 20 != 0) return;

            // Keep an existing Marechi target
            if (demon.m_5448_() != null) {
                boolean targetIsMarechi = demon.m_5448_().getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY)
                        .map(cap -> "Marechi".equals(cap.bloodType))
                        .orElse(false);

                if (targetIsMarechi) {
                    return;
                }
            }

            // The bounding box is grown by 48 on every side, so the search area is a box reaching
            // 48 blocks past the mob's edges on each axis, not a sphere.
            AABB searchBox = demon.m_20191_().m_82400_(ATTRACTION_RANGE);
            List<LivingEntity> potentialTargets = demon.m_9236_().m_6443_(LivingEntity.class, searchBox, e ->
                    e.m_6084_() && e.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY)
                            .map(cap -> "Marechi".equals(cap.bloodType))
                            .orElse(false)
            );

            if (potentialTargets.isEmpty()) return;

            // Comparing squared distances picks the same nearest entity as true distance would,
            // without taking square roots.
            LivingEntity closestMarechiTarget = potentialTargets.stream()
                    .min(Comparator.comparingDouble(demon::m_20280_))
                    .orElse(null);

            if (closestMarechiTarget != null) {
                LivingEntity currentTarget = demon.m_5448_();
                // A current target that is not Marechi is replaced only when the Marechi entity is
                // strictly closer. For example, a current target at squared distance 100 is kept
                // over a Marechi entity at 144.
                if (currentTarget == null || demon.m_20280_(closestMarechiTarget) < demon.m_20280_(currentTarget)) {
                    demon.m_6710_(closestMarechiTarget);
                }
            }
        }
    }
}
