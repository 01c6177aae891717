/*
 * Runs on every living entity's tick, on the server only, and gives entities marked as parasites a
 * behaviour chosen by their stored type. All three types lock onto the nearest player in range.
 * Whether they also give that player the detected effect depends on the infection stage reaching
 * 5. Eyes and scouts hold that effect back while an agent is near, but agents always apply it.
 * Agents also send nearby eyes and scouts after the same player and, every 20 ticks, mark adjacent
 * mobs as new eyes, so the marking spreads.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class SpecialEntityActionProcedure {
   private static final Random RANDOM = new Random();
   private static final String NBT_PARASITE_IS = "Parasite_is";
   private static final String NBT_PARASITE_TYPE = "ParasiteType";
   private static final String TYPE_EYE = "eye";
   private static final String TYPE_SCOUT = "scout";
   private static final String TYPE_AGENT = "agent";

   @SubscribeEvent
   public static void onEntityTick(LivingEvent.LivingTickEvent event) {
      execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
   }

   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      execute((Event)null, world, x, y, z, entity);
   }

   private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity instanceof LivingEntity) {
         LivingEntity self = (LivingEntity)entity;
         if (!world.m_5776_()) {
            if (!self.getPersistentData().m_128471_("Parasite_is")) {
               return;
            }

            String type = self.getPersistentData().m_128461_("ParasiteType");
            // The stage is read from map-wide saved data on each tick. Below stage 5, parasites
            // still pick targets, but no effect is applied and eyes skip their m_6074_ call.
            int infectionStage = (int)DimensionParasiteModVariables.MapVariables.get(world).infection_stage;
            boolean canAct = infectionStage >= 5;
            // Types other than eye, scout and agent fall to the empty default and do nothing.
            switch (type) {
               case "eye":
                  handleEye(world, x, y, z, self, canAct);
                  break;
               case "scout":
                  handleScout(world, x, y, z, self, canAct);
                  break;
               case "agent":
                  handleAgent(world, x, y, z, self, canAct);
                  break;
               default:
            }

         }
      }
   }

   /**
    * This runs every tick, so the chances are per tick. With a player within 2 blocks each way and
    * stage 5 or more, each tick has a 50% chance of applying detected (only when no agent is near)
    * and an 80% chance of calling m_6074_ on the eye itself.
    */
   private static void handleEye(LevelAccessor world, double x, double y, double z, LivingEntity self, boolean canAct) {
      Player target = getNearestPlayer(world, x, y, z, 4.0);
      if (target != null) {
         setTarget(self, target);
         if (canAct) {
            if (!hasAgentNearby(world, x, y, z, 10.0) && RANDOM.nextFloat() < 0.5F) {
               applyDetected(target);
            }

            if (RANDOM.nextFloat() < 0.8F) {
               self.m_6074_();
            }
         }
      }
   }

   private static void handleScout(LevelAccessor world, double x, double y, double z, LivingEntity self, boolean canAct) {
      // Both effects last 40 ticks and are reapplied every tick, so they don't run out while the
      // scout keeps ticking.
      self.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 0, false, false));
      self.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false));
      // One tick in five searches a 64-wide box instead of a 12-wide one. A player found by the
      // wide search is only targeted, because detected needs the range to have been 12.
      double detectRange = RANDOM.nextFloat() < 0.2F ? 64.0 : 12.0;
      Player target = getNearestPlayer(world, x, y, z, detectRange);
      if (target != null) {
         setTarget(self, target);
         if (canAct && !(detectRange > 12.0) && !hasAgentNearby(world, x, y, z, 10.0)) {
            applyDetected(target);
         }

      }
   }

   /**
    * The agent gets the second effect at amplifier 2 and searches 24 wide, or 64 wide on 30% of
    * ticks. From stage 5 up, detected is applied at either range and with no agent check.
    */
   private static void handleAgent(LevelAccessor world, double x, double y, double z, LivingEntity self, boolean canAct) {
      self.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 0, false, false));
      self.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 2, false, false));
      double detectRange = RANDOM.nextFloat() < 0.3F ? 64.0 : 24.0;
      Player target = getNearestPlayer(world, x, y, z, detectRange);
      if (target != null) {
         setTarget(self, target);
         if (canAct) {
            applyDetected(target);
            triggerNearbyParasites(world, x, y, z, target);
         }
      }

      if (self.f_19797_ % 20 == 0) {
         infectNearbyEntities(world, x, y, z);
      }

   }

   /**
    * Candidates come from a cube with edge length equal to range, centred on the point;
    * AABB.ofSize takes full sizes, so 12 reaches 6 blocks each way. They are sorted by squared
    * distance to the point, and an empty result gives null.
    */
   @Nullable
   private static Player getNearestPlayer(LevelAccessor world, double x, double y, double z, double range) {
      return (Player)world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), range, range, range), (e) -> true).stream().sorted(Comparator.comparingDouble((_ent) -> _ent.m_20275_(x, y, z))).findFirst().orElse(null);
   }

   private static void applyDetected(Player player) {
      if (!player.m_9236_().m_5776_()) {
         if (!player.m_21224_()) {
            // The duration is 6000 plus 0 to 3599, so 6000 to 9599 ticks, and each call rolls a
            // new one.
            int duration = 6000 + RANDOM.nextInt(3600);
            player.m_7292_(new MobEffectInstance((MobEffect)DimensionParasiteModMobEffects.DETECTED.get(), duration, 0, false, false));
         }
      }
   }

   private static void setTarget(LivingEntity self, Player target) {
      if (self instanceof Mob) {
         Mob mob = (Mob)self;
         mob.m_6710_(target);
      }

   }

   /**
    * True if any marked agent lies in the cube, counting the caller itself if it is one.
    */
   private static boolean hasAgentNearby(LevelAccessor world, double x, double y, double z, double range) {
      return !world.m_6443_(LivingEntity.class, AABB.m_165882_(new Vec3(x, y, z), range, range, range), (e) -> e.getPersistentData().m_128471_("Parasite_is") && "agent".equals(e.getPersistentData().m_128461_("ParasiteType"))).isEmpty();
   }

   /**
    * Points every marked eye and scout in a 24-wide cube at the agent's player; setTarget passes
    * over entities that are not Mobs.
    */
   private static void triggerNearbyParasites(LevelAccessor world, double x, double y, double z, Player target) {
      List<LivingEntity> nearby = world.m_6443_(LivingEntity.class, AABB.m_165882_(new Vec3(x, y, z), 24.0, 24.0, 24.0), (e) -> e.getPersistentData().m_128471_("Parasite_is") && ("eye".equals(e.getPersistentData().m_128461_("ParasiteType")) || "scout".equals(e.getPersistentData().m_128461_("ParasiteType"))));

      for(LivingEntity e : nearby) {
         setTarget(e, target);
      }

   }

   private static void infectNearbyEntities(LevelAccessor world, double x, double y, double z) {
      // Only unmarked non-player mobs in a 3-wide cube (1.5 each way) are marked, and always as
      // eyes, so on later ticks they run handleEye.
      List<LivingEntity> nearby = world.m_6443_(LivingEntity.class, AABB.m_165882_(new Vec3(x, y, z), 3.0, 3.0, 3.0), (e) -> !e.getPersistentData().m_128471_("Parasite_is") && !(e instanceof Player) && e instanceof Mob);

      for(LivingEntity e : nearby) {
         e.getPersistentData().m_128379_("Parasite_is", true);
         e.getPersistentData().m_128359_("ParasiteType", "eye");
      }

   }
}
