/*
 * Defines a GeckoLib-animated hostile mob that carries four kimetsunoyaiba items and goes after a
 * long list of demon entity types, plus players and monsters when TestTargeting2Procedure agrees.
 * Each call of m_6075_ copies the ANIMATION string into animationprocedure and then passes control
 * to DemonYoriichiAIProcedure. Three animation controllers share that field. movementPredicate
 * plays only while it is "empty", and procedurePredicate plays the named clip and sets the field
 * back to "empty" when the clip stops. attackingPredicate plays "attack" while swinging, which
 * m_7023_ keeps true for 7 units of m_46467_() after a swing starts.
 */
package net.valnolio.kiba.entity;

import javax.annotation.Nullable;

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
import net.mcreator.kimetsunoyaiba.entity.NakimeEntity;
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
import net.mcreator.kimetsunoyaiba.entity.WakurabaEntity;
import net.mcreator.kimetsunoyaiba.entity.YahabaEntity;
import net.mcreator.kimetsunoyaiba.entity.ZohakutenEntity;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.procedures.SetTagOniProcedure;
import net.mcreator.kimetsunoyaiba.procedures.TestTargeting2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.TestTargeting3Procedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveBackToVillageGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.DemonSunBreathing.DemonYoriichiAIProcedure;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DemonYoriichiEntity extends Monster implements GeoEntity {

	/**
	 * Declared with a Boolean serializer and given false in m_8097_.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData
			.m_135353_(DemonYoriichiEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Name of an animation requested for the procedure controller; "undefined" means no request,
	 * and m_6075_ then leaves animationprocedure as it is.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData
			.m_135353_(DemonYoriichiEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Texture name, "demon_yoriichi" by default; it is the only synced value that m_7380_ and
	 * m_7378_ write to and read from the saved compound.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData
			.m_135353_(DemonYoriichiEntity.class, EntityDataSerializers.f_135030_);

	/**
	 * Single GeckoLib cache created with the entity and handed out by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * True from the first m_7023_ call where m_21324_(1) is above 0 until 7 has passed on
	 * m_46467_(); attackingPredicate reads it to start the "attack" clip.
	 */
	private boolean swinging;
	private boolean lastloop;
	/**
	 * Value of m_9236_().m_46467_() when the current swing window opened.
	 */
	private long lastSwing;
	/**
	 * Clip name for the procedure controller; "empty" means no clip, which is also the only state
	 * in which movementPredicate plays anything.
	 */
	public String animationprocedure = "empty";

	/**
	 * Besides setting f_21364_, m_21557_ and m_274367_, fills the main hand, head, chest and legs
	 * slots, so the mob holds these items however it is created.
	 */
	public DemonYoriichiEntity(EntityType<DemonYoriichiEntity> type, Level world) {
		super(type, world);
		f_21364_ = 300;
		m_21557_(false);
		m_274367_(0.6f);
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(KimetsunoyaibaModItems.NICHIRINSWORD_YORIICHI.get()));
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(KimetsunoyaibaModItems.HAIR_TSUGIKUNI.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(KimetsunoyaibaModItems.CLOTHES_YORICHI_CHESTPLATE.get()));

		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(KimetsunoyaibaModItems.CLOTHES_YORICHI_LEGGINGS.get()));
	}

	/**
	 * Calls super first, then gives SHOOT, ANIMATION and TEXTURE their starting values; the
	 * "undefined" written here is the marker m_6075_ compares against.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "demon_yoriichi");
	}

	/**
	 * m_7378_ calls this when a saved "Texture" key is present.
	 */
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	/**
	 * Builds the spawn packet through Forge's NetworkHooks.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * HurtByTargetGoal and every NearestAttackableTargetGoal go into f_21346_, while the melee,
	 * stroll, look, float, village and door goals go into f_21345_; the numbers run from 1 to 47
	 * with no repeats.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Speed modifier 1.2. The m_8036_ override also requires
		// TestTargeting3Procedure.execute(), which is given no arguments, so nothing about this
		// mob or its target is passed to it.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, true) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 0.0; // 攻撃範囲を0に設定
			}

			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}

		});
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Each demon-class goal passes false, false and needs both the parent check and
		// TestTargeting3Procedure to pass; unlike the Player and Monster goals further down, these
		// override only m_8036_ and not m_8045_.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, TanjiroDemonEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Muzan2Entity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, MuzanEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, DicesteakSeniorDemonEntity.class, false,
				false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal<>(this, KokushiboEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(8, new NearestAttackableTargetGoal<>(this, DomaEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(9, new NearestAttackableTargetGoal<>(this, AkazaEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(10, new NearestAttackableTargetGoal<>(this, ZohakutenEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(11, new NearestAttackableTargetGoal<>(this, HantenguEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(12, new NearestAttackableTargetGoal<>(this, HantenguAizetsuEntity.class, false,
				false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(13, new NearestAttackableTargetGoal<>(this, HantenguSekidoEntity.class, false,
				false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(14, new NearestAttackableTargetGoal<>(this, HantenguKarakuEntity.class, false,
				false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(15, new NearestAttackableTargetGoal<>(this, HantenguUrogiEntity.class, false,
				false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(16, new NearestAttackableTargetGoal<>(this, NakimeEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(17, new NearestAttackableTargetGoal<>(this, Gyokko2Entity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(18, new NearestAttackableTargetGoal<>(this, GyokkoEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(19, new NearestAttackableTargetGoal<>(this, GyutaroEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(20, new NearestAttackableTargetGoal<>(this, KaigakuEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(21, new NearestAttackableTargetGoal<>(this, DakiEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(22, new NearestAttackableTargetGoal<>(this, EnmuEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(23, new NearestAttackableTargetGoal<>(this, HairoEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(24, new NearestAttackableTargetGoal<>(this, RokuroEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(25, new NearestAttackableTargetGoal<>(this, WakurabaEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(26, new NearestAttackableTargetGoal<>(this, MukagoEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(27, new NearestAttackableTargetGoal<>(this, RuiEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(28, new NearestAttackableTargetGoal<>(this, KamanueEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(29, new NearestAttackableTargetGoal<>(this, KyogaiEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(30, new NearestAttackableTargetGoal<>(this, RuiFatherEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(31, new NearestAttackableTargetGoal<>(this, RuiBrotherEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(32, new NearestAttackableTargetGoal<>(this, RuiMotherEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(33, new NearestAttackableTargetGoal<>(this, RuiSisterEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(34, new NearestAttackableTargetGoal<>(this, GoldfishbigEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(35, new NearestAttackableTargetGoal<>(this, SusamaruEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(36, new NearestAttackableTargetGoal<>(this, YahabaEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(37, new NearestAttackableTargetGoal<>(this, SwampDemonEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(38, new NearestAttackableTargetGoal<>(this, HandDemonEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(39, new NearestAttackableTargetGoal<>(this, TempleDemonEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		this.f_21346_.m_25352_(40, new NearestAttackableTargetGoal<>(this, DemonEntity.class, false, false) {
			@Override
			public boolean m_8036_() {
				return super.m_8036_() && TestTargeting3Procedure.execute();
			}
		});
		// Both m_8036_ and m_8045_ are gated by TestTargeting2Procedure, which gets the level from
		// m_9236_ and this mob, so the check runs again on each of the two calls.
		this.f_21346_.m_25352_(41, new NearestAttackableTargetGoal<>(this, Player.class, false, false) {
			@Override
			public boolean m_8036_() {
				Level world = DemonYoriichiEntity.this.m_9236_();
				return super.m_8036_() && TestTargeting2Procedure.execute(world, DemonYoriichiEntity.this);
			}

			@Override
			public boolean m_8045_() {
				Level world = DemonYoriichiEntity.this.m_9236_();
				return super.m_8045_() && TestTargeting2Procedure.execute(world, DemonYoriichiEntity.this);
			}
		});
		// Same gating as the Player goal, but the last constructor flag is true here, where every
		// other target goal passes false.
		this.f_21346_.m_25352_(42, new NearestAttackableTargetGoal<>(this, Monster.class, false, true) {
			@Override
			public boolean m_8036_() {
				Level world = DemonYoriichiEntity.this.m_9236_();
				return super.m_8036_() && TestTargeting2Procedure.execute(world, DemonYoriichiEntity.this);
			}

			@Override
			public boolean m_8045_() {
				Level world = DemonYoriichiEntity.this.m_9236_();
				return super.m_8045_() && TestTargeting2Procedure.execute(world, DemonYoriichiEntity.this);
			}
		});
		// The movement goals take numbers 43 to 47, after every attack goal.
		this.f_21345_.m_25352_(43, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(44, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(45, new FloatGoal(this));
		this.f_21345_.m_25352_(46, new MoveBackToVillageGoal(this, 0.6, false));
		this.f_21345_.m_25352_(47, new OpenDoorGoal(this, true));
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * After the parent's drops, passes one WHISTLE stack to m_19983_ on every call, whatever
	 * looting and recentlyHitIn are.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);

		this.m_19983_(new ItemStack(KimetsunoyaibaModItems.WHISTLE.get()));

	}

	/**
	 * Looks up the sound by its parsed key in Forge's SOUND_EVENTS registry and ignores ds, so
	 * every damage source gives the same result.
	 */
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.death"));
	}

	/**
	 * Runs the parent first and returns its result unchanged. SetTagOniProcedure runs whatever
	 * m_5776_() returns, but the two effects are added only when it is false. Both use amplifier
	 * 0, false for the ambient and visible flags, and Integer.MAX_VALUE as the duration, which is
	 * 2147483647 ticks, or about 3.4 years at 20 ticks a second.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason,
			@Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		SetTagOniProcedure.execute(world, this);
		if (!world.m_5776_()) {
			MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS
					.getValue(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon"));
			// When nothing is registered under kimetsunoyaiba:demon the lookup gives null, and
			// only the f_19607_ effect is applied.
			if (demonEffect != null) {
				this.m_7292_(new MobEffectInstance(demonEffect, Integer.MAX_VALUE, 0, false, false));
			}
			this.m_7292_(
					new MobEffectInstance(MobEffects.f_19607_, Integer.MAX_VALUE, 0, false, false));
		}
		return retval;
	}

	/**
	 * Only TEXTURE goes into the compound; SHOOT, ANIMATION and animationprocedure are not saved.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Data saved without the key keeps the "demon_yoriichi" default from m_8097_.
		if (compound.m_128441_("Texture")) {
			this.setTexture(compound.m_128461_("Texture"));
		}
	}

	/**
	 * No method of this class writes "undefined" back into ANIMATION. While it holds a name, each
	 * call copies that name again, even after procedurePredicate has set animationprocedure to
	 * "empty".
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		String animation = this.getSyncedAnimation();
		if (!"undefined".equals(animation)) {
			this.animationprocedure = animation;
		}
		// The AI procedure gets the level, the three coordinates from m_20185_, m_20186_ and
		// m_20189_, and the entity itself, and runs after the animation copy so it sees the
		// updated field.
		DemonYoriichiAIProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		EntityDimensions retValue = super.m_6972_(pose);
		return retValue.m_20388_(1);
	}

	public static void init() {
	}

	/**
	 * Starts from Mob.m_21552_() and sets seven attribute values, returning the builder for the
	 * caller to finish.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 700);
		builder = builder.m_22268_(Attributes.f_22284_, 18);
		builder = builder.m_22268_(Attributes.f_22281_, 1);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		builder = builder.m_22268_(Attributes.f_22278_, 1);
		builder = builder.m_22268_(Attributes.f_22282_, 5);
		return builder;
	}

	/**
	 * Checks run in a fixed order and the first match wins. m_21224_ gives a one-shot "death",
	 * m_20142_ gives a looping "sprint", movement gives "walk", m_6144_ gives "guard", and
	 * anything else gives "idle". For example, a moving entity for which m_20142_ is true plays
	 * "sprint", not "walk". Any name other than "empty" in animationprocedure stops this
	 * controller.
	 */
	private PlayState movementPredicate(AnimationState<DemonYoriichiEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			if (this.m_21224_()) {
				return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
			}
			if (this.m_20142_()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("sprint"));
			}
			if (event.isMoving()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			}
			if (this.m_6144_()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("guard"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	/**
	 * Restarts "attack" only when a swing window is open and the controller has STOPPED, so a clip
	 * that is still running is not cut off by later calls in the same window; otherwise it returns
	 * CONTINUE and keeps the current state.
	 */
	private PlayState attackingPredicate(AnimationState<DemonYoriichiEntity> event) {
		if (this.swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().forceAnimationReset();
			return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Last name that procedurePredicate handled, or "empty"; a different name forces a reset so
	 * the new clip starts from the beginning.
	 */
	String prevAnim = "empty";

	/**
	 * Worked trace with a name such as "slash". On the first call prevAnim is "empty", so the
	 * controller is reset and "slash" is set. Later calls leave it running until the controller
	 * reports STOPPED. Then animationprocedure and prevAnim both become "empty". The next call
	 * takes the else branch, returns STOP and lets movementPredicate play again.
	 */
	private PlayState procedurePredicate(AnimationState<DemonYoriichiEntity> event) {
		if (!"empty".equals(animationprocedure)) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
			// Runs after the possible reset above, so prevAnim becomes "empty" when a clip ends,
			// and a repeat request for the same name counts as new.
			prevAnim = animationprocedure;
		} else {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Example: a swing starting when m_46467_() is 100 stores lastSwing = 100. swinging stays true
	 * through 106 and is cleared by the first call at 107 or later, because 100 + 7 <= 107. The
	 * open check also runs in the same call, but it cannot close a window that has just started.
	 */
	@Override
	public void m_7023_(Vec3 dir) {
		super.m_7023_(dir);
		if (this.m_21324_(1) > 0f && !this.swinging) {
			this.swinging = true;
			lastSwing = m_9236_().m_46467_();
		}
		if (this.swinging && lastSwing + 7L <= m_9236_().m_46467_()) {
			this.swinging = false;
		}
	}

	/**
	 * f_20919_ goes up by one per call, and the == test means m_142687_ with KILLED and then
	 * m_21226_ run only on the call that takes it from 19 to 20.
	 */
	protected void m_6153_() {
		++f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	/**
	 * Writes the name that m_6075_ copies into animationprocedure; writing "undefined" stops
	 * further copies.
	 */
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	/**
	 * All three controllers use a transition length of 1 and read this entity's fields. The
	 * movement and procedure controllers take turns through animationprocedure, while the
	 * attacking controller depends only on swinging.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		controllerRegistrar.add(
				new AnimationController<>(this, "movement", 1, this::movementPredicate));
		controllerRegistrar.add(
				new AnimationController<>(this, "attacking", 1, this::attackingPredicate));
		controllerRegistrar.add(
				new AnimationController<>(this, "procedure", 1, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
