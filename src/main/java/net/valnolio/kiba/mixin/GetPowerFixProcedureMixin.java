package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.GetLevelProcedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFixProcedure;
import net.mcreator.kimetsunoyaiba.procedures.OnGroundProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GetPowerFixProcedure.class, remap = false)
public class GetPowerFixProcedureMixin {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void valnolio_usePlayerLevelForPowerFix(LevelAccessor world, Entity entity, CallbackInfo ci) {
        if (entity == null) {
            ci.cancel();
            return;
        }

        entity.getPersistentData().m_128379_("flag_Change", true);

        // 2. Lấy Level của entity qua GetLevelProcedure
        double playerLevel = GetLevelProcedure.execute(entity);

        // 3. Tính toán hệ số nhân dựa trên level người chơi
        // Công thức: Level càng cao, hệ số càng lớn
        double fix = 0.5 + (playerLevel / 30.0);

        // 4. Nhân sức mạnh di chuyển vật lý
        entity.getPersistentData().m_128347_("x_power", entity.getPersistentData().m_128459_("x_power") * fix);
        entity.getPersistentData().m_128347_("y_power", entity.getPersistentData().m_128459_("y_power") * fix);
        entity.getPersistentData().m_128347_("z_power", entity.getPersistentData().m_128459_("z_power") * fix);

        // 5. Logic khi entity không thể bay
        if (!entity.getPersistentData().m_128471_("canFly")) {

            // Giới hạn lực nhảy/rơi tối đa
            entity.getPersistentData().m_128347_("y_power", Math.min(entity.getPersistentData().m_128459_("y_power"), 1.5));

            // Nếu không chạm đất, nhân thêm hệ số 0.5 cho các lực di chuyển
            if (!OnGroundProcedure.execute(world, entity)) {
                entity.getPersistentData().m_128347_("x_power", entity.getPersistentData().m_128459_("x_power") * 0.5);
                entity.getPersistentData().m_128347_("y_power", entity.getPersistentData().m_128459_("y_power") * 0.5);
                entity.getPersistentData().m_128347_("z_power", entity.getPersistentData().m_128459_("z_power") * 0.5);
            }
        }

        entity.getPersistentData().m_128379_("canFly", false);

        // Hủy bỏ hàm gốc
        ci.cancel();
    }
}
