/*
 * Runs a timed ranged attack for a mob on the server and keeps its state in a sub-compound of the
 * mob's persistent data, so the state lasts between ticks. execute must be called once per tick.
 * It counts the cooldown down and starts an attack against the current target when that target is
 * more than 1.5 blocks away. It then freezes the mob while a 19-tick timer runs, and fires a
 * tagged arrow at the remembered target when the timer reaches zero. onArrowHitEntity reads that
 * arrow's tags and applies the effect on impact.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Random;
import java.util.UUID;

import net.mcreator.dimensionparasite.entity.PurifiersBowArrow2Entity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Soldier3RangedAttackProcedure {
   /**
    * An attack holds the mob for 19 ticks before it fires and blocks new attacks for 60 ticks. The
    * cooldown is set when the attack starts, so it runs from the start and not from the shot.
    */
   private static final int ANIMATION_LENGTH = 19;
   private static final int RANGED_COOLDOWN = 60;
   private static final float ARROW_DAMAGE = 5.0F;
   private static final int ARROW_KNOCKBACK = 1;
   private static final int EFFECT_LEVEL = 2;
   private static final int EFFECT_DURATION = 200;
   private static final String TAG_DATA = "Soldier3RangedData";
   private static final String TAG_ATTACKING = "isAttacking";
   private static final String TAG_TIMER = "attackTimer";
   private static final String TAG_TARGET = "targetUUID";
   private static final String TAG_COOLDOWN = "rangedCD";
   private static final Random RANDOM = new Random();

   /**
    * Returns the Soldier3RangedData sub-compound, first creating an empty one if the key is
    * missing, so a fresh entity reads isAttacking as false and attackTimer and rangedCD as 0.
    */
   private static CompoundTag getEntityData(Entity entity) {
      CompoundTag persistent = entity.getPersistentData();
      if (!persistent.m_128441_("Soldier3RangedData")) {
         persistent = entity.getPersistentData();
         persistent.m_128365_("Soldier3RangedData", new CompoundTag());
      }

      persistent = entity.getPersistentData();
      return persistent.m_128469_("Soldier3RangedData");
   }

   /**
    * Writes the compound back under the same key; each change to the attack state is followed by
    * this call.
    */
   private static void saveEntityData(Entity entity, CompoundTag data) {
      entity.getPersistentData().m_128365_("Soldier3RangedData", data);
   }

   /**
    * Sets the no-AI flag and stops the current path so the mob neither chases nor melees during
    * the windup; restoreMeleeAI has to follow, or the mob stays frozen.
    */
   private static void disableMeleeAI(Mob mob) {
      mob.m_21557_(true);
      mob.m_21573_().m_26573_();
   }

   /**
    * Undoes disableMeleeAI once the shot is handled by clearing the no-AI flag and calling the
    * navigation again.
    */
   private static void restoreMeleeAI(Mob mob) {
      mob.m_21557_(false);
      mob.m_21573_().m_26569_();
   }

   public static void execute(Entity entity) {
      if (entity instanceof Mob mob) {
         if (entity instanceof LivingEntity) {
            Level level = entity.m_9236_();
            // Client-side copies return at once; the attack state is kept and changed only on the
            // server.
            if (level.m_5776_()) {
               return;
            }

            CompoundTag data = getEntityData(entity);
            boolean isAttacking = data.m_128471_("isAttacking");
            int attackTimer = data.m_128451_("attackTimer");
            // The cooldown is read before it is decremented, so the start check below sees last
            // tick's value: after a start sets 60, the next ticks read 60 down to 1, and the 61st
            // tick after the start reads 0 and may attack again.
            int cooldown = data.m_128451_("rangedCD");
            // The cooldown counts down on every tick, including windup ticks, so 19 of its 60
            // ticks pass while the mob is frozen.
            if (cooldown > 0) {
               data.m_128405_("rangedCD", cooldown - 1);
               saveEntityData(entity, data);
            }

            if (!isAttacking) {
               if (!isAttacking && cooldown <= 0) {
                  LivingEntity target = mob.m_5448_();
                  // A missing or dead target skips the start, and targets 1.5 blocks away or
                  // closer never start a ranged attack.
                  if (target != null && !target.m_21224_()) {
                     double distance = (double)mob.m_20270_(target);
                     if (distance > 1.5) {
                        startAttackAnimation(mob, target, data);
                     }
                  }
               }
            } else if (attackTimer > 0) {
               // hold the mob in place while the attack animation plays
               mob.m_20334_(0.0D, 0.0D, 0.0D);
               mob.m_6034_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
               --attackTimer;
               data.m_128405_("attackTimer", attackTimer);
               saveEntityData(entity, data);
               // The timer starts at 19 and drops once per tick, so the shot comes on the 19th
               // tick after the start. The state is cleared and the AI restored even when the shot
               // is skipped because the target is lost or dead.
               if (attackTimer == 0) {
                  shootArrowAfterAnimation(mob, level, data);
                  data.m_128379_("isAttacking", false);
                  data.m_128405_("attackTimer", 0);
                  saveEntityData(entity, data);
                  restoreMeleeAI(mob);
               }
            }

         }
      }
   }

   /**
    * Freezes the mob and records the attack: timer 19, cooldown 60 and the target's UUID. Because
    * the UUID is stored, the shot later aims at this target even if the mob's own target changes
    * meanwhile.
    */
   private static void startAttackAnimation(Mob mob, LivingEntity target, CompoundTag data) {
      disableMeleeAI(mob);

      // setAnimation is looked up by reflection on the mob's runtime class. Mobs without a public
      // setAnimation(String) throw here; the exception is dropped and the attack goes on without
      // an animation.
      try {
         mob.getClass().getMethod("setAnimation", String.class).invoke(mob, "at");
      } catch (Exception e) {
      }

      data.m_128379_("isAttacking", true);
      data.m_128405_("attackTimer", 19);
      data.m_128362_("targetUUID", target.m_20148_());
      data.m_128405_("rangedCD", 60);
      saveEntityData(mob, data);
      mob.m_5496_(SoundEvents.f_11687_, 0.8F, 1.0F);
      if (mob.m_9236_() instanceof ServerLevel) {
         ServerLevel serverLevel = (ServerLevel)mob.m_9236_();
         serverLevel.m_8767_(ParticleTypes.f_123762_, mob.m_20185_(), mob.m_20186_() + 1.2, mob.m_20189_(), 5, 0.3, 0.3, 0.3, 0.05);
      }

   }

   /**
    * Resolves the stored UUID in this server level; if nothing is found or the target is dead, no
    * arrow is fired and only the caller's reset happens. Otherwise the arrow gets damage 5.0,
    * knockback 1 and three persistent tags.
    */
   private static void shootArrowAfterAnimation(Mob shooter, Level level, CompoundTag data) {
      if (level instanceof ServerLevel serverLevel) {
         UUID targetUUID = data.m_128342_("targetUUID");
         LivingEntity target = (LivingEntity)serverLevel.m_8791_(targetUUID);
         if (target != null) {
            if (!target.m_21224_()) {
               AbstractArrow customArrow = new PurifiersBowArrow2Entity((EntityType)DimensionParasiteModEntities.PURIFIERS_BOW_ARROW_2.get(), shooter, serverLevel);
               customArrow.m_36781_(5.0);
               customArrow.m_36735_(1);
               customArrow.m_20225_(false);
               // These tags are what onArrowHitEntity reads: the flag gates the effect,
               // effectLevel 2 becomes amplifier 1, and effectDuration gives 200 ticks.
               CompoundTag arrowTag = customArrow.getPersistentData();
               arrowTag.m_128379_("isPollutionArrow", true);
               arrowTag.m_128405_("effectLevel", 2);
               arrowTag.m_128405_("effectDuration", 200);
               Vec3 shootDir = calculateShootDirection(shooter, target);
               // The arrow leaves 0.1 below the shooter's eye height and is launched at speed 2.0
               // with zero inaccuracy, straight along the unit direction.
               customArrow.m_6034_(shooter.m_20185_(), shooter.m_20186_() + (double)shooter.m_20192_() - 0.1, shooter.m_20189_());
               customArrow.m_6686_(shootDir.f_82479_, shootDir.f_82480_, shootDir.f_82481_, 2.0F, 0.0F);
               serverLevel.m_7967_(customArrow);
               shooter.m_5496_(SoundEvents.f_11687_, 1.0F, 1.0F);
               serverLevel.m_8767_(ParticleTypes.f_123762_, shooter.m_20185_(), shooter.m_20186_() + (double)shooter.m_20192_(), shooter.m_20189_(), 12, 0.3, 0.3, 0.3, 0.1);
            }

            return;
         }
      }

   }

   /**
    * Returns the unit vector from the shooter's point at half its eye height to the target's point
    * at half its eye height. Example: dx 3, dy 0, dz 4 gives distance 5 and direction (0.6, 0,
    * 0.8).
    */
   private static Vec3 calculateShootDirection(LivingEntity shooter, LivingEntity target) {
      double dx = target.m_20185_() - shooter.m_20185_();
      double dy = target.m_20186_() + (double)(target.m_20192_() / 2.0F) - (shooter.m_20186_() + (double)(shooter.m_20192_() / 2.0F));
      double dz = target.m_20189_() - shooter.m_20189_();
      double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
      return new Vec3(dx / distance, dy / distance, dz / distance);
   }

   /**
    * Acts only on arrows tagged by shootArrowAfterAnimation; any other arrow reads
    * isPollutionArrow as false and is ignored, as are client-side calls and hits on non-living
    * entities.
    */
   public static void onArrowHitEntity(Entity arrowEntity, Entity hitEntity) {
      if (arrowEntity != null && hitEntity != null) {
         if (hitEntity instanceof LivingEntity livingTarget) {
            Level level = arrowEntity.m_9236_();
            if (level.m_5776_()) {
               return;
            }

            CompoundTag arrowTag = arrowEntity.getPersistentData();
            if (!arrowTag.m_128471_("isPollutionArrow")) {
               return;
            }

            // The stored level counts from 1 while the amplifier counts from 0, hence the minus
            // one: level 2 gives amplifier 1 for 200 ticks, not ambient and without particles.
            livingTarget.m_7292_(new MobEffectInstance((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get(), arrowTag.m_128451_("effectDuration"), arrowTag.m_128451_("effectLevel") - 1, false, false));
            if (level instanceof ServerLevel) {
               ServerLevel serverLevel = (ServerLevel)level;
               serverLevel.m_8767_(ParticleTypes.f_123762_, hitEntity.m_20185_(), hitEntity.m_20186_() + 1.0, hitEntity.m_20189_(), 15, 0.4, 0.4, 0.4, 0.1);
            }

            hitEntity.m_5496_(SoundEvents.f_12386_, 0.8F, 1.2F);
            return;
         }

      }
   }
}
