/*
 * Runs one tick of a two-phase dash skill, so it is meant to be called once per tick while the
 * skill is active, with all progress kept in the entity's persistent data. While cnt3 is 0 it
 * counts cnt1, holds the entity in place and shows charge effects, and at tick 8 it stores the
 * body-centre position in old_x/old_y/old_z and sets cnt3 to 1. After that it counts cnt2: for six
 * ticks it deals damage along the path and sets velocity from x_power/y_power/z_power. It then
 * holds the entity still until tick 18, when it clears the skill state.
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class BreathesImpact4Procedure {
  public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
    if (entity == null)
      return;
    // cnt1 goes up on every call in both phases, but the charge checks read it only while cnt3 is
    // 0.
    entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") + 1);
    double tick = entity.getPersistentData().m_128459_("cnt1");

    // Fase inicial (cnt3 = 0) - Acumulação de Energia
    if (entity.getPersistentData().m_128459_("cnt3") == 0) {
      // Imobilizar durante o carregamento
      if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
        // The effect lasts 2 ticks with amplifier 99 and is reapplied every charge tick, so it
        // wears off soon after calls stop; it is only applied server-side.
        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
      }
      
      // Início da técnica
      if (tick == 1) {
        // Runs only on the first charge tick; the x_power, y_power and z_power values read for the
        // dash velocity are never written by this method.
        GetPowerFowardProcedure.execute(world, entity);
        
        // Sons de início
        if (world instanceof Level _level && !_level.m_5776_()) {
          _level.m_6263_(null, x, y, z, SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 1.8f);
          _level.m_6263_(null, x, y, z, SoundEvents.f_11893_, SoundSource.PLAYERS, 0.8f, 2f);
        }
        
        if (entity instanceof LivingEntity _livingEntity) {
          // Modificar atributos de animação
          if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get())) {
            // Each attribute base is set only when the entity has that attribute, and both are set
            // before PlayAnimationProcedure runs.
            _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-10f);
          }
          if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get())) {
            _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(1f);
          }
          PlayAnimationProcedure.execute(world, entity);
        }
      }
      
      // Partículas visuais para carregamento
      if (tick < 8 && world instanceof ServerLevel _level) {
        // The particle count grows with the tick: tick 1 gives 2 and tick 7 gives 14, and ticks 5
        // to 7 also emit a third burst at double that count.
        int particleCount = (int)(tick * 2);
        _level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_(), entity.m_20186_() + 1, 
                      entity.m_20189_(), particleCount, 0.4, 0.4, 0.4, 0);
        _level.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), entity.m_20186_() + 1, 
                      entity.m_20189_(), particleCount, 0.5, 0.5, 0.5, 0.1);
        if (tick > 4) {
          _level.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1, 
                        entity.m_20189_(), particleCount * 2, 0.5, 0.8, 0.5, 0.5);
        }
      }
      
      // Efeitos ao completar carregamento
      if (tick >= 8) {
        // This runs once, on tick 8, because cnt3 becomes 1 and later calls take the dash branch;
        // the stored mid-height position is the base for the first dash displacement.
        entity.getPersistentData().m_128347_("cnt3", 1);
        entity.getPersistentData().m_128347_("old_x", entity.m_20185_());
        entity.getPersistentData().m_128347_("old_y", entity.m_20186_() + entity.m_20206_() * 0.5);
        entity.getPersistentData().m_128347_("old_z", entity.m_20189_());
        
        // Efeitos visuais ao completar carregamento
        if (world instanceof ServerLevel _level) {
          // Explosão de partículas para indicar carregamento completo
          _level.m_8767_(ParticleTypes.f_123760_, x, y + 1, z, 50, 0.8, 1.2, 0.8, 1.0);
          // These bursts and sounds use the x, y, z arguments, not the entity's current position.
          _level.m_8767_(ParticleTypes.f_123796_, x, y, z, 15, 0.8, 0.5, 0.8, 0.1);
          _level.m_8767_(ParticleTypes.f_123747_, x, y + 1, z, 2, 0.1, 0.1, 0.1, 0);
        }
        if (world instanceof Level _level && !_level.m_5776_()) {
          _level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.5f, 1.2f);
          _level.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 1.2f, 0.6f);
        }
      }
    } 
    // Fase de execução (cnt3 = 1) - Dash Devastador
    else {
      // cnt2 starts counting at 1; ticks 1 to 6 are the dash and tick 7 onward is recovery.
      entity.getPersistentData().m_128347_("cnt2", entity.getPersistentData().m_128459_("cnt2") + 1);
      double dashTick = entity.getPersistentData().m_128459_("cnt2");
      
      // Execução do dash
      if (dashTick < 7) {
        // Efeitos iniciais do dash
        if (dashTick == 1) {
          if (entity instanceof LivingEntity _livingEntity) {
            if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get())) {
              _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-20f);
            }
            if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get())) {
              _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(7f);
            }
            PlayAnimationProcedure.execute(world, entity);
          }
          
          // Explosão visual ao iniciar o dash
          if (world instanceof ServerLevel _level) {
            _level.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1, 
                          entity.m_20189_(), 50, 0.8, 1.2, 0.8, 1.0);
            
            _level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + 1, 
                          entity.m_20189_(), 3, 0.5, 0.5, 0.5, 0);
          }
        }
        
        // Aplicar efeito de pressa
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
          // The effect has a 2-tick duration and amplifier 2, refreshed on each dash tick.
          _entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2, 2, false, false));
        }
        
        // Zerar a distância de queda durante o dash
        entity.f_19789_ = 0;
        
        // Deslocamento desde o último tick
        double x_pos = (entity.m_20185_() - entity.getPersistentData().m_128459_("old_x"));
        // Height is measured at mid-body, matching how old_y is stored, so the entity's height
        // does not add to the vertical offset.
        double y_pos = (entity.m_20186_() + entity.m_20206_() * 0.5 - entity.getPersistentData().m_128459_("old_y"));
        double z_pos = (entity.m_20189_() - entity.getPersistentData().m_128459_("old_z"));
        
        // dis is the Manhattan distance moved since the last stored position; dividing each axis
        // by dis*5 gives a step whose absolute components sum to 0.2.
        double dis = Math.abs(x_pos) + Math.abs(y_pos) + Math.abs(z_pos);
        entity.getPersistentData().m_128347_("x_pos", x_pos / (dis * 5));
        entity.getPersistentData().m_128347_("y_pos", y_pos / (dis * 5));
        entity.getPersistentData().m_128347_("z_pos", z_pos / (dis * 5));
        
        // Executar dano ao longo do trajeto
        double current_x = entity.m_20185_();
        double current_y = entity.m_20186_() + entity.m_20206_() / 2F;
        double current_z = entity.m_20189_();
        // strength is the amplifier of that effect when present, otherwise 0.
        double strength = entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19600_)
            ? _livEnt1.m_21124_(MobEffects.f_19600_).m_19564_()
            : 0;
        
        // Clamped to between 1 and 20 steps of 0.2, so at most 4 blocks are covered. For example,
        // moving 2 blocks along x gives dis 2, 10 steps of 0.2, and a 2-block line. With no
        // movement the count falls back to 1.
        int steps = Math.min((int)Math.max(Math.round(dis * 5), 1), 20);
        for (int i = 0; i < steps; i++) {
          // Parâmetros de dano com bônus baseado em força
          entity.getPersistentData().m_128347_("Damage", 22 * (1 + strength/3));
          entity.getPersistentData().m_128347_("Range", 3.5);
          entity.getPersistentData().m_128347_("knockback", 0.4);
          entity.getPersistentData().m_128347_("effect", 4);
          
          // Aplicar dano
          DoDamage2Procedure.execute(world, current_x, current_y, current_z, entity);
          
          // Efeitos de partículas ao longo do trajeto
          if (world instanceof ServerLevel _level && i % 2 == 0) {
            _level.m_8767_(ParticleTypes.f_123797_, current_x, current_y, current_z, 5, 0.3, 0.3, 0.3, 0);
            _level.m_8767_(ParticleTypes.f_123766_, current_x, current_y, current_z, 2, 0.2, 0.2, 0.2, 0);
            
            // Partículas extras periodicamente
            if (i % 4 == 0) {
              _level.m_8767_(ParticleTypes.f_123760_, current_x, current_y, current_z, 8, 0.3, 0.3, 0.3, 0.3);
            }
          }
          
          // No primeiro tick do dash, aplicar dano apenas uma vez
          if (dashTick == 1) {
            // On dash tick 1 this stops after one hit at the current position, before any
            // stepping.
            break;
          }
          
          // Atualizar posição para o próximo passo
          current_x += entity.getPersistentData().m_128459_("x_pos");
          current_y += entity.getPersistentData().m_128459_("y_pos");
          current_z += entity.getPersistentData().m_128459_("z_pos");
        }
        
        // Atualizar última posição conhecida
        entity.getPersistentData().m_128347_("old_x", entity.m_20185_());
        entity.getPersistentData().m_128347_("old_y", entity.m_20186_() + entity.m_20206_() * 0.5);
        entity.getPersistentData().m_128347_("old_z", entity.m_20189_());
        
        // Aplicar impulso à entidade
        entity.m_20256_(new Vec3(entity.getPersistentData().m_128459_("x_power") * 2, 
                                entity.getPersistentData().m_128459_("y_power") * 2, 
                                entity.getPersistentData().m_128459_("z_power") * 2));
      } 
      // Recuperação após o dash
      else {
        // Aplicar efeito de lentidão extrema
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
          // Recovery runs from dashTick 7 to 18, reapplying the 2-tick, amplifier-99 effect and
          // zeroing velocity each tick.
          _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        }
        
        // Parar movimento
        entity.m_20256_(new Vec3(0, 0, 0));
        
        // Animação de recuperação
        if (dashTick % 5 == 2 && entity instanceof LivingEntity _livingEntity) {
          if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get())) {
            _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-25f);
          }
          if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get())) {
            _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(6f);
          }
          PlayAnimationProcedure.execute(world, entity);
        }
        
        // Efeito de impacto ao completar dash
        if (dashTick == 7) {
          if (world instanceof Level _level && !_level.m_5776_()) {
            _level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.3f, 1.0f);
            _level.m_6263_(null, x, y, z, SoundEvents.f_11668_, SoundSource.PLAYERS, 1.0f, 0.8f);
          }
          
          // Explosão de partículas ao impacto
          if (world instanceof ServerLevel _level) {
            _level.m_8767_(ParticleTypes.f_123813_, x, y + 1, z, 8, 1.5, 1.0, 1.5, 0);
            _level.m_8767_(ParticleTypes.f_123766_, x, y + 1, z, 25, 1.2, 0.8, 1.2, 0.1);
            _level.m_8767_(ParticleTypes.f_123796_, x, y, z, 30, 1.5, 0.5, 1.5, 0.15);
          }
        }
        
        // Resetar estado após 17 ticks
        if (dashTick > 17) {
          // The first true case is dashTick 18; with breathes set to 0,
          // PlayerBreathImpactProcedure stops calling this method. cnt1 is not reset here.
          entity.getPersistentData().m_128347_("breathes", 0);
          entity.getPersistentData().m_128347_("skill", 0);
          entity.getPersistentData().m_128347_("cnt3", 0);
          entity.getPersistentData().m_128347_("cnt2", 0);
        }
      }
    }
  }
}
