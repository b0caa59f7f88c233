package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * With remap = false, the target and member names are used exactly as written.
 */
@Mixin(value = DoDamage2Procedure.class, remap = false)
public class DoDamage2ProcedureMixin {

    /**
     * Tiêm logic để tính toán và áp dụng các buff sát thương.
     */
    @ModifyVariable(
            method = "execute",
            at = @At("STORE"), // Tiêm tại chỗ damage_sorce_set được gán giá trị
            name = "damage_sorce_set" // Tên của biến mà ta muốn thay đổi
    )
    private static double valnolio_applyAllDamageBuffs(
            double currentDamage,
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity // Đây là entity đang gây sát thương
    ) {
        // Đảm bảo người tấn công là một LivingEntity
        if (entity instanceof LivingEntity livingEntity) {
            // All buffs multiply, so their order does not change the result: 10 damage with Fury
            // Strike amplifier 0, Vermillion Eye and Extra Arms becomes 10 × 1.2 × 1.5 × 1.25 =
            // 22.5.
            double newDamage = currentDamage;

            // --- FURY_STRIKE ---
            MobEffect furyEffect = ModMobEffects.FURY_STRIKE.get();
            if (livingEntity.m_21023_(furyEffect)) {
                // The effect is read only after the check above confirms it is active.
                int amplifier = livingEntity.m_21124_(furyEffect).m_19564_();
                // Each amplifier level adds 20%, counting from level 0: amplifier 0 gives 1.2,
                // amplifier 2 gives 1.6.
                double damageMultiplier = 1.0 + ((amplifier + 1) * 0.20);
                newDamage *= damageMultiplier;
            }

            // --- VERMILLION_EYE ---
            MobEffect eyeEffect = ModMobEffects.VERMILLION_EYE.get();
            if (livingEntity.m_21023_(eyeEffect)) {
                newDamage *= 1.5; // Nhân 1.5 lần
            }
            // --- EXTRA_ARMS (Trang bị Curios) ---
            boolean hasExtraArms = CuriosApi.getCuriosInventory(livingEntity)
                    .map((ICuriosItemHandler handler) -> handler.isEquipped(ModItems.EXTRA_ARMS.get()))
                    .orElse(false);

            // With no Curios inventory, the lookup falls back to false and no bonus applies.
            if (hasExtraArms) {
                newDamage *= 1.25; // Tăng sát thương thêm 25%
            }

            // Trả về sát thương cuối cùng đã được tính sau tất cả các hiệu ứng
            return newDamage;
        }
        // Nếu không phải là LivingEntity, trả về sát thương gốc không thay đổi
        return currentDamage;
    }
}
