/*
 * Defines a hostile GeckoLib-animated mob that ignores all damage except a hit from one stored
 * player. That hit plays sounds, sprays particles, knocks back and applies effects to nearby
 * players, then removes the mob. The texture name and that player's UUID are written to and read
 * from save data, and the texture is also a synched value. On the server side each tick hands
 * behaviour to MuzanAIProcedure. The public fields animationprocedure and interviewTargetUUID are
 * left for other code to set, and two animation controllers read animationprocedure to choose
 * between a looping idle and a named one-shot animation.
 */
package net.valnolio.kiba.entity;

import java.util.UUID;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.MuzanAIProcedure;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MuzanEntity extends Monster implements GeoEntity {
	/**
	 * Both keys are registered on this class in declaration order, and both are string-valued.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(MuzanEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(MuzanEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Plain field, not synched data; the sentinel "empty" means no scripted animation, so the idle
	 * loop plays.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last animation the procedure controller started, used to avoid restarting it every frame.
	 */
	String prevAnim = "empty";

	// Système d'interview : UUID du joueur actuellement interviewé
	@Nullable
	public UUID interviewTargetUUID = null;

	public MuzanEntity(EntityType<? extends Monster> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();

		// Equipe l'entité avec le casque Muzan
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(KimetsunoyaibaModItems.MUZAN_HAT_HELMET.get()));
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Initial values exist before any save data is read, so an entity without a saved
		// "Texture" keeps "default_muzan".
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "default_muzan");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers run first, so looking at a player within 12 blocks outranks floating.
		this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 12));
		this.f_21345_.m_25352_(2, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		// Adds one extra item on top of whatever the parent drops.
		this.m_19983_(new ItemStack(KimetsunoyaibaModItems.BLOOD_OF_MUZAN.get()));
	}

	// Logique d'interview
	// Seul le joueur en cours d'interview peut le tuer
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// The attacker is compared by UUID, so the check still matches the same player after a
		// relog or a reload of this entity.
		Entity attacker = damagesource.m_7639_();

		// Vérifie si l'attaquant est le joueur en interview
		if (interviewTargetUUID != null && attacker != null && attacker.m_20148_().equals(interviewTargetUUID)) {
			// The effects below run only on the server; on the client the hit is simply rejected.
			if (!this.m_9236_().m_5776_()) {
				// Son : Shamisen
				SoundEvent biwaSound = ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("kimetsunoyaiba:shamisen_sound"));
				if (biwaSound != null) {
					this.m_9236_().m_5594_(null, this.m_20183_(), biwaSound, SoundSource.HOSTILE, 2.0f, 1.0f);
					// The same sound plays twice, the second time quieter and lower-pitched.
					this.m_9236_().m_5594_(null, this.m_20183_(), biwaSound, SoundSource.HOSTILE, 1.2f, 0.8f);
				}

				// Effets de particules pour la mort
				if (this.m_9236_() instanceof ServerLevel sw) {
					double x = this.m_20185_();
					// y is the mob's mid-height, used as the centre for most effects.
					double y = this.m_20186_() + this.m_20206_() / 2;
					double z = this.m_20189_();

					// Explosion au centre
					sw.m_8767_(ParticleTypes.f_123759_, x, y, z, 200, 0.1, 0.1, 0.1, 0.3);

					// Cercles concentriques
					for (int ring = 0; ring < 5; ring++) {
						// Five rings widen by 0.4 each: ring 0 has radius 0.5 and 40 particles,
						// ring 4 has radius 2.1 and 80, for 300 in total, each ring also raised
						// 0.3 above the last.
						double radius = 0.5 + ring * 0.4;
						int particleCount = 40 + ring * 10;
						for (int i = 0; i < particleCount; i++) {
							double angle = 2 * Math.PI * i / particleCount;
							double particleX = Math.cos(angle) * radius;
							double particleZ = Math.sin(angle) * radius;
							double particleY = ring * 0.3;
							sw.m_8767_(ParticleTypes.f_123759_, x + particleX, y + particleY, z + particleZ,
								1, particleX * 0.1, 0.1, particleZ * 0.1, 0.2);
						}
					}

					// Spirale qui monte
					for (int i = 0; i < 120; i++) {
						// One turn every 30 steps gives four turns over 120 steps; height climbs
						// from 0 to 2.975 while the radius grows from 0.5 to about 1.1.
						double angle = 2 * Math.PI * i / 30.0;
						double height = (i / 120.0) * 3;
						double radius = 0.5 + height * 0.2;
						double particleX = Math.cos(angle) * radius;
						double particleZ = Math.sin(angle) * radius;
						// A count of 0 makes the three offset arguments act as a direction of
						// motion instead of a spread.
						sw.m_8767_(ParticleTypes.f_123746_, x + particleX, y + height, z + particleZ,
							0, particleX * 0.2, 0.4, particleZ * 0.2, 0.15);
					}

					// Explosion de particules dans toutes les directions
					for (int i = 0; i < 100; i++) {
						double spherePhi = Math.random() * 2 * Math.PI;
						// Pitch lies in [-π/2, π/2) and speed in [0.5, 1), so particles leave in
						// random directions at uneven speeds.
						double spherePitch = (Math.random() - 0.5) * Math.PI;
						double speed = 0.5 + Math.random() * 0.5;
						double velocityX = Math.cos(spherePhi) * Math.cos(spherePitch) * speed;
						double velocityY = Math.sin(spherePitch) * speed;
						double velocityZ = Math.sin(spherePhi) * Math.cos(spherePitch) * speed;
						sw.m_8767_(ParticleTypes.f_123745_, x, y, z, 0, velocityX, velocityY, velocityZ, 0.1);
						sw.m_8767_(ParticleTypes.f_123759_, x, y, z, 0, velocityX * 0.8, velocityY * 0.8, velocityZ * 0.8, 0.15);
					}

					// Particules supplémentaires
					sw.m_8767_(ParticleTypes.f_123760_, x, y, z, 200, 1.0, 1.5, 1.0, 1.0);
					sw.m_8767_(ParticleTypes.f_123784_, x, y, z, 150, 1.5, 2.0, 1.5, 0.15);
					sw.m_8767_(ParticleTypes.f_123755_, x, y, z, 60, 1.0, 1.5, 1.0, 0.05);
					sw.m_8767_(ParticleTypes.f_123777_, x, y, z, 50, 0.8, 1.0, 0.8, 0.08);
					sw.m_8767_(ParticleTypes.f_123809_, x, y + 3, z, 100, 1.5, 0.5, 1.5, 2.0);
					sw.m_8767_(ParticleTypes.f_123812_, x, y, z, 2, 0.0, 0.0, 0.0, 0.0);
					sw.m_8767_(ParticleTypes.f_123813_, x, y + 1, z, 5, 0.5, 0.5, 0.5, 0.0);
					sw.m_8767_(ParticleTypes.f_123747_, x, y, z, 3, 0.3, 0.3, 0.3, 0.0);
					sw.m_8767_(ParticleTypes.f_123759_, x, this.m_20186_(), z, 80, 1.5, 0.1, 1.5, 0.2);
					sw.m_8767_(ParticleTypes.f_123785_, x, y, z, 100, 1.0, 1.5, 1.0, 0.1);
					sw.m_8767_(ParticleTypes.f_235898_, x, y, z, 40, 0.8, 1.0, 0.8, 0.2);
				}

				// Knockback aux joueurs proches
				for (Player player : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(10.0D))) {
					if (player instanceof ServerPlayer serverPlayer) {
						// Direction from the mob to the player, normalised and then scaled 1.5
						// horizontally and 0.5 vertically; a player exactly one block east gets
						// (1.5, 0, 0), then 0.3 is added upward below.
						Vec3 knockback = player.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82542_(1.5D, 0.5D, 1.5D);
						player.m_5997_(knockback.f_82479_, knockback.f_82480_ + 0.3D, knockback.f_82481_);
						// Flags the player so the changed motion is sent to its client.
						player.f_19864_ = true;

						// Effets d'étourdissement
						player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false));
						player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
					}
				}

				// Muzan disparaît
				this.m_146870_();
			}
			// Returning false reports that no damage was applied, including for this one accepted
			// hit.
			return false;
		}

		// Empêche toutes les autres sources de dégâts (feu, magie, etc.)
		return false;
	}


	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// The texture is always saved, even when it is still the default.
		compound.m_128359_("Texture", this.getTexture());
		if (interviewTargetUUID != null) {
			compound.m_128362_("InterviewTarget", interviewTargetUUID);
		}
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture")) {
			this.setTexture(compound.m_128461_("Texture"));
		}
		// The UUID is read only when the key holds one, so an unset target stays null after
		// loading.
		if (compound.m_128403_("InterviewTarget")) {
			interviewTargetUUID = compound.m_128342_("InterviewTarget");
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The AI procedure runs only on the server, once per tick after the parent tick logic.
		if (!this.m_9236_().m_5776_())
			MuzanAIProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the base mob attributes and overrides six of them.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 1000);
		builder = builder.m_22268_(Attributes.f_22284_, 20);
		builder = builder.m_22268_(Attributes.f_22281_, 10);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 1);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<MuzanEntity> event) {
		// The idle loop plays only while no scripted animation is set; otherwise this controller
		// stops.
		if ("empty".equals(animationprocedure)) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<MuzanEntity> event) {
		// Starts the named animation once when it changes, and again whenever the previous run has
		// stopped. If it stays "attack", it replays each time it finishes.
		if (!"empty".equals(animationprocedure) && (!animationprocedure.equals(prevAnim) || event.getController().getAnimationState() == AnimationController.State.STOPPED)) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			prevAnim = animationprocedure;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a 4-tick transition and run side by side on the same model.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

}
