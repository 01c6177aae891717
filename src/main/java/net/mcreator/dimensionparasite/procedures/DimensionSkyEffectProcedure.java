/*
 * Drives a client-side sky and fog effect that is active while the player's detected capability
 * flag is set. Four handlers re-read that flag: fog color, fog distance, client tick and render
 * tick. In the overworld they also scan for nearby corrupted blocks. They share static state for
 * the chosen sky (white or black), the flash deadline and the previous detected value. On the
 * first detected frame or tick the sky is rolled, a sound plays and the fog cycles through flash
 * colors for 40 ticks before settling on solid white or black. Losing detection clears the effects
 * and fog overrides, and the next detection rolls the sky again.
 */
package net.mcreator.dimensionparasite.procedures;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite", value = Dist.CLIENT)
public class DimensionSkyEffectProcedure {
   /**
    * Block registry ids checked by hasCorruptedBlocksNearby; the static block at the end of the
    * class fills this set.
    */
   private static final Set<String> CORRUPTED_BLOCKS = new HashSet();
   private static final float WHITE_SKY_BRIGHT = 1.2F;
   private static final float BLACK_SKY_FULL = 0.0F;
   /**
    * Fog colors as red, green, blue triples; during a flash onFogColor moves to a different entry
    * every 5 ticks.
    */
   private static final float[][] FLASH_COLORS = new float[][]{{1.0F, 0.2F, 0.4F}, {0.8F, 0.2F, 0.8F}, {0.7F, 0.1F, 0.6F}, {1.0F, 1.0F, 1.0F}};
   /**
    * Flash length in ticks; triggerFlashAndSound adds the same 40 to the current tick.
    */
   private static final long FLASH_DURATION = 40L;
   /**
    * Sky variant for the current detection spell; only initOrResetSkyColor changes it.
    */
   private static boolean isWhiteSky = false;
   /**
    * While false, the next initOrResetSkyColor call rolls a new sky; resetAllEffects sets it back
    * to false.
    */
   private static boolean isSkyInited = false;
   /**
    * Level tick at which the current flash ends; 0 means no flash is running.
    */
   private static long flashEndTime = 0L;
   /**
    * Detected value seen by the last fog-color or client-tick pass, used to spot the off-to-on
    * edge that starts a flash.
    */
   private static boolean lastDetectedState = false;
   private static final Random RANDOM = new Random();

   /**
    * Reads the detected flag from the player's capability, building a fresh PlayerVariables when
    * the capability is absent.
    */
   private static boolean isDetected(Player player) {
      if (player == null) {
         return false;
      } else {
         DimensionParasiteModVariables.PlayerVariables selectedItemVariables = (DimensionParasiteModVariables.PlayerVariables)player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables());
         return selectedItemVariables.detected;
      }
   }

   /**
    * Scans the 17 by 17 by 17 cube centred on the player (offsets -8 to 8, 4913 positions) and
    * returns true at the first block whose registry id is in CORRUPTED_BLOCKS. Outside
    * "minecraft:overworld" it returns false without scanning. Every handler calls it, so each
    * frame and tick pays for the scan.
    */
   private static boolean hasCorruptedBlocksNearby(Player player) {
      if (player == null) {
         return false;
      } else if (!player.m_9236_().m_46472_().m_135782_().toString().equals("minecraft:overworld")) {
         return false;
      } else {
         BlockPos playerPos = player.m_20183_();

         for(int x = -8; x <= 8; ++x) {
            for(int y = -8; y <= 8; ++y) {
               for(int z = -8; z <= 8; ++z) {
                  BlockPos checkPos = playerPos.m_7918_(x, y, z);
                  Block block = player.m_9236_().m_8055_(checkPos).m_60734_();
                  ResourceLocation blockId = (ResourceLocation)BuiltInRegistries.f_256975_.m_7981_(block);
                  if (blockId != null && CORRUPTED_BLOCKS.contains(blockId.toString())) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   /**
    * Rolls the sky when none is rolled yet or when detection has just turned on (lastDetectedState
    * false, flag now true). A nextFloat below 0.6 gives a white sky, so about 60 percent of rolls
    * are white. Each roll applies 400-tick effects without particles: one at amplifier 1 for
    * white, two (amplifiers 1 and 0) for black.
    */
   private static void initOrResetSkyColor(Player player) {
      if (player == null) {
         return;
      }

      if (!isSkyInited || !lastDetectedState && isDetected(player)) {
         isWhiteSky = (double)RANDOM.nextFloat() < 0.6;
         isSkyInited = true;
         if (isWhiteSky) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 1, false, false));
         } else {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 1, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false));
         }
      }

   }

   /**
    * Plays the electronic_noise sound from the sound registry, if present, at volume 1.5, and sets
    * the flash to end 40 ticks after the current level tick. On a black sky it removes f_19610_,
    * which onFogColor re-applies once the flash ends. Callers roll first because this reads
    * isWhiteSky.
    */
   private static void triggerFlashAndSound(Player player) {
      if (player == null || player.m_9236_() == null) {
         return;
      }

      SoundEvent sound = (SoundEvent)player.m_9236_().m_9598_().m_175515_(Registries.f_256840_).m_7745_(new ResourceLocation("dimension_parasite", "electronic_noise"));
      if (sound != null) {
         player.m_9236_().m_5594_(player, player.m_20183_(), sound, SoundSource.NEUTRAL, 1.5F, 1.0F);
      }

      flashEndTime = player.m_9236_().m_46467_() + 40L;
      if (!isWhiteSky && player.m_21023_(MobEffects.f_19610_)) {
         player.m_21195_(MobEffects.f_19610_);
      }
   }

   /**
    * Removes each of the three sky effects if present and clears isSkyInited so the next detection
    * rolls again. It also cancels any flash and restores white, cylindrical shader fog.
    */
   private static void resetAllEffects(Player player) {
      if (player == null) {
         return;
      }

      if (player.m_21023_(MobEffects.f_19604_)) {
         player.m_21195_(MobEffects.f_19604_);
      }
      if (player.m_21023_(MobEffects.f_19610_)) {
         player.m_21195_(MobEffects.f_19610_);
      }
      if (player.m_21023_(MobEffects.f_19611_)) {
         player.m_21195_(MobEffects.f_19611_);
      }

      isSkyInited = false;
      flashEndTime = 0L;
      RenderSystem.setShaderFogColor(1.0F, 1.0F, 1.0F);
      RenderSystem.setShaderFogShape(FogShape.CYLINDER);
   }

   /**
    * The coordinates are ignored; it forwards only when world.m_5776_() holds and the entity is a
    * Player.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (world.m_5776_() && entity instanceof Player) {
         Player player = (Player)entity;
         execute(player);
      }
   }

   /**
    * Rolls the sky if needed while detected and otherwise clears everything; unlike the event
    * handlers it neither updates lastDetectedState nor starts a flash.
    */
   public static void execute(Player player) {
      if (player != null && player.m_9236_().m_5776_()) {
         if (isDetected(player)) {
            initOrResetSkyColor(player);
         } else {
            resetAllEffects(player);
         }

      }
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onFogColor(ViewportEvent.ComputeFogColor event) {
      Minecraft mc = Minecraft.m_91087_();
      if (mc.f_91074_ != null && mc.f_91073_ != null) {
         boolean currentDetected = isDetected(mc.f_91074_);
         boolean hasCorrupted = hasCorruptedBlocksNearby(mc.f_91074_);
         long currentTick = mc.f_91073_.m_46467_();
         if (!currentDetected) {
            if (lastDetectedState) {
               resetAllEffects(mc.f_91074_);
            }

            lastDetectedState = false;
         } else {
            initOrResetSkyColor(mc.f_91074_);
            if (!lastDetectedState) {
               triggerFlashAndSound(mc.f_91074_);
            }

            float red;
            float green;
            float blue;
            if (currentTick < flashEndTime) {
               if (!isWhiteSky && mc.f_91074_.m_21023_(MobEffects.f_19610_)) {
                  mc.f_91074_.m_21195_(MobEffects.f_19610_);
               }

               // Remaining ticks divided by 5, modulo 4, picks the color. For a flash ending at
               // 1040, tick 1000 gives 8%4 = 0 and tick 1007 gives 6%4 = 2, so the index steps
               // backward through FLASH_COLORS every 5 ticks.
               int idx = (int)((flashEndTime - currentTick) / 5L % (long)FLASH_COLORS.length);
               red = FLASH_COLORS[idx][0];
               green = FLASH_COLORS[idx][1];
               blue = FLASH_COLORS[idx][2];
            } else {
               // After the flash a black sky keeps f_19610_ present, re-adding it for 400 ticks
               // whenever it is missing.
               if (!isWhiteSky && !mc.f_91074_.m_21023_(MobEffects.f_19610_)) {
                  mc.f_91074_.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 1, false, false));
               }

               // Same values as WHITE_SKY_BRIGHT and BLACK_SKY_FULL, applied equally to all three
               // channels.
               red = green = blue = isWhiteSky ? 1.2F : 0.0F;
            }

            event.setRed(red);
            event.setGreen(green);
            event.setBlue(blue);
            // Only this handler and onClientTick record the state; whichever sees the on edge
            // first starts the flash, and the other then finds lastDetectedState true and skips
            // it.
            lastDetectedState = currentDetected;
         }
      }
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onFogDensity(ViewportEvent.RenderFog event) {
      Minecraft mc = Minecraft.m_91087_();
      if (mc.f_91074_ != null) {
         boolean currentDetected = isDetected(mc.f_91074_);
         boolean hasCorrupted = hasCorruptedBlocksNearby(mc.f_91074_);
         if (!currentDetected) {
            // When not detected only the shape is restored; distances stay as the game computed
            // them.
            RenderSystem.setShaderFogShape(FogShape.CYLINDER);
         } else {
            if (event.getMode() == FogRenderer.FogMode.FOG_TERRAIN) {
               if (hasCorrupted) {
                  event.setNearPlaneDistance(0.0F);
                  event.setFarPlaneDistance(64.0F);
                  RenderSystem.setShaderFogShape(FogShape.SPHERE);
               } else {
                  event.setNearPlaneDistance(0.0F);
                  event.setFarPlaneDistance(1000.0F);
                  RenderSystem.setShaderFogShape(FogShape.CYLINDER);
               }

               event.setCanceled(true);
            }

            if (event.getMode() == FogRenderer.FogMode.FOG_SKY) {
               event.setNearPlaneDistance(0.0F);
               event.setFarPlaneDistance(isWhiteSky ? 0.5F : 0.1F);
               event.setCanceled(true);
            }

         }
      }
   }

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft mc = Minecraft.m_91087_();
         if (mc.f_91074_ != null && mc.f_91074_.m_9236_().m_5776_()) {
            boolean currentDetected = isDetected(mc.f_91074_);
            boolean hasCorrupted = hasCorruptedBlocksNearby(mc.f_91074_);
            long currentTick = mc.f_91073_.m_46467_();
            if (lastDetectedState && !currentDetected) {
               resetAllEffects(mc.f_91074_);
            }

            if (!currentDetected) {
               lastDetectedState = false;
            } else {
               initOrResetSkyColor(mc.f_91074_);
               if (!lastDetectedState) {
                  triggerFlashAndSound(mc.f_91074_);
               }
               // On every tick divisible by 10, one particle appears at a random point inside the
               // player's block. White-sky particles get 0.1 on every axis; black-sky ones get 0.1
               // upward only.
               if (hasCorrupted && currentTick % 10L == 0L) {
                  BlockPos pos = mc.f_91074_.m_20183_();
                  double x = (double)pos.m_123341_() + RANDOM.nextDouble();
                  double y = (double)pos.m_123342_() + RANDOM.nextDouble();
                  double z = (double)pos.m_123343_() + RANDOM.nextDouble();
                  if (isWhiteSky) {
                     mc.f_91073_.m_7106_(ParticleTypes.f_123790_, x, y, z, 0.1D, 0.1D, 0.1D);
                  } else {
                     mc.f_91073_.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0D, 0.1D, 0.0D);
                  }
               }

               lastDetectedState = currentDetected;
            }
         }
      }
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public static void onRenderTick(TickEvent.RenderTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft mc = Minecraft.m_91087_();
         if (mc.f_91074_ != null && mc.f_91073_ != null) {
            boolean currentDetected = isDetected(mc.f_91074_);
            boolean hasCorrupted = hasCorruptedBlocksNearby(mc.f_91074_);
            if (!currentDetected) {
               RenderSystem.setShaderFogColor(1.0F, 1.0F, 1.0F);
            } else if (hasCorrupted && !isWhiteSky) {
               RenderSystem.setShaderFogColor(0.0F, 0.0F, 0.0F);
            } else {
               RenderSystem.setShaderFogColor(1.0F, 1.0F, 1.0F);
            }

         }
      }
   }

   static {
      CORRUPTED_BLOCKS.add("dimension_parasite:fully_corrupted_dirt");
      CORRUPTED_BLOCKS.add("dimension_parasite:fully_corrupted_grass");
      CORRUPTED_BLOCKS.add("dimension_parasite:corrupted_grass_block");
      CORRUPTED_BLOCKS.add("dimension_parasite:corrupted_amethyst_block");
   }
}
