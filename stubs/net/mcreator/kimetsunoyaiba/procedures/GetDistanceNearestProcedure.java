// Stand-in for net.mcreator.kimetsunoyaiba.procedures.GetDistanceNearestProcedure (Kimetsu no Yaiba): distance from (x, y, z) to the nearest other living entity within 32 blocks (10000 if none).
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GetDistanceNearestProcedure {
    public static double execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        Vec3 center = new Vec3(x, y, z);
        return world.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(32), e -> e != entity && e.m_6084_()).stream()
                .mapToDouble(e -> Math.sqrt(e.m_20238_(center))).min().orElse(10000);
    }
}
