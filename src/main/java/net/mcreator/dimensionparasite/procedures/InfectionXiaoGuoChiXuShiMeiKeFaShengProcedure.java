/*
 * Advances infection for one entity each time it is called, by raising a corruption value and,
 * outside the gongsheng case, draining health or forcing a kill. Entities in the corrupted_entity
 * tag, and those whose persistent ParasiteType is scout or agent, are left untouched. Entities
 * other than server players that have at least 2 health gain corruption in their persistent NBT.
 * The PlayerVariables capability then decides the rest. With gongsheng set, capability corruption
 * grows up to max_corruption; otherwise health is lowered, or the entity is force-killed below 2
 * health (creative excepted), and capability corruption grows with no cap. Every increment is
 * picked from the INFECTION effect's amplifier, which counts as 0 when the effect is absent.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.GodKill;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/**
 * Stateless holder: the static execute method does all the work, so nothing is kept between calls.
 */
public class InfectionXiaoGuoChiXuShiMeiKeFaShengProcedure {

   /**
    * Takes the entity to update, and a null entity makes the call do nothing. Each branch has its
    * own amplifier table, so editing one table leaves the others unchanged.
    */
   public static void execute(Entity entity) {
      if (entity != null) {
         // Used only on the non-server-player path below; it stays 0 otherwise and nothing else
         // reads it.
         double corruption = 0.0D;
         // Exclusion gate: tagged corrupted entities and scout or agent parasites skip every step
         // below, including health loss and the forced kill.
         if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity"))) && !entity.getPersistentData().m_128461_("ParasiteType").equals("scout") && !entity.getPersistentData().m_128461_("ParasiteType").equals("agent")) {
            // ServerPlayer instances never get NBT corruption and keep theirs only in the
            // capability handled below. Players that are not ServerPlayer instances do pass this
            // check.
            if (!(entity instanceof ServerPlayer)) {
               // Reads the running total from persistent NBT; the write below stores total plus
               // increment, so the value builds up across calls.
               corruption = entity.getPersistentData().m_128459_("corruption");
               // A non-living entity reads as -1, which fails the 2.0 threshold, so it never gains
               // NBT corruption.
               double health = (double)(entity instanceof LivingEntity _livEnt0 ? _livEnt0.m_21223_() : -1.0F);
               // Same 2.0 threshold that later separates health loss from the forced kill.
               if (health >= 2.0D) {
                  // Amplifier of INFECTION, or 0 when the effect is absent, so an uninfected
                  // entity still takes the level-0 increment. A negative amplifier matches no
                  // branch and adds nothing.
                  double effect = (double)(entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) ? _livEnt0.m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0);
                  if (effect == 0.0D) {
                     // Amplifier 0 adds 0.01; amplifiers 1 to 5 then add 0.03, 0.05, 0.15, 0.2 and
                     // 0.5.
                     entity.getPersistentData().m_128347_("corruption", corruption + 0.01D);
                  } else if (effect == 1.0D) {
                     entity.getPersistentData().m_128347_("corruption", corruption + 0.03D);
                  } else if (effect == 2.0D) {
                     entity.getPersistentData().m_128347_("corruption", corruption + 0.05D);
                  } else if (effect == 3.0D) {
                     entity.getPersistentData().m_128347_("corruption", corruption + 0.15D);
                  } else if (effect == 4.0D) {
                     entity.getPersistentData().m_128347_("corruption", corruption + 0.2D);
                  } else if (effect == 5.0D) {
                     entity.getPersistentData().m_128347_("corruption", corruption + 0.5D);
                  } else if (effect >= 6.0D) {
                     // From amplifier 6 up the increment is linear: amplifier 7 adds 7 * 0.12 =
                     // 0.84. The amplifier is read again here instead of reusing effect, and gives
                     // the same number.
                     entity.getPersistentData().m_128347_("corruption", corruption + (double)(entity instanceof LivingEntity _livEnt17 && _livEnt17.m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) ? _livEnt17.m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0) * 0.12D);
                  }
               }
            }

            // Runs for every entity that passed the gate, not only players. Without the
            // capability, a fresh PlayerVariables() supplies gongsheng, and since every write
            // below goes through ifPresent, nothing is changed.
            if (((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
               // The cap is checked before the increment, so corruption can overshoot
               // max_corruption by up to one step. At 9.9 of 10 with amplifier 2 it becomes 10.7,
               // and later calls stop adding.
               if (!(((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption >= ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).max_corruption)) {
                  // The amplifier comes from an int, so the exact double comparisons below match
                  // whole levels only.
                  double effect = (double)(entity instanceof LivingEntity _livEnt8 && _livEnt8.m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) ? _livEnt8.m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0);
                  if (effect == 0.0D) {
                     // The new total is computed first, then assigned inside ifPresent, and
                     // syncPlayerVariables is called after each write. The same
                     // read-add-assign-sync pattern repeats in every branch.
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.2D;
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  } else if (effect == 1.0D) {
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.4D;
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  } else if (effect == 2.0D) {
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.8D;
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  } else if (effect == 3.0D) {
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 1.6D;
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  } else if (effect == 4.0D) {
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 2.4D;
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  } else if (effect == 5.0D) {
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 3.6D;
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  } else if (effect >= 6.0D) {
                     // Linear above 5: amplifier 6 adds 0.8 * 6 = 4.8. Lower levels double from
                     // 0.2 to 1.6, then rise to 2.4 and 3.6.
                     double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.8D * ((entity instanceof LivingEntity ? ((LivingEntity)entity).m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) : false) ? (entity instanceof LivingEntity ? ((LivingEntity)entity).m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0) : 0);
                     entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.corruption = _setval;
                        capability.syncPlayerVariables(entity);
                     });
                  }
               }
            } else {
               // Non-gongsheng path: at 2 health or more the entity loses health according to its
               // amplifier, and below 2 it is force-killed instead. A non-living entity reads as
               // -1 and so lands in the kill branch.
               if ((double)(entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1.0F) >= 2.0D) {
                  // creative players take no infection damage
                  class GamemodeChecker {
                     /**
                      * True only for a creative player. Server players are checked through their
                      * own game-mode manager, client-side players through the player info held by
                      * the client connection, and anything else gives false.
                      */
                     public boolean checkGamemode(Entity _ent) {
                        if (_ent instanceof ServerPlayer) {
                           return ((ServerPlayer)_ent).f_8941_.m_9290_() == GameType.CREATIVE;
                        } else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
                           return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
                        } else {
                           return false;
                        }
                     }
                  }

                  // Creative players skip the health loss here but still gain capability
                  // corruption below, because that step sits outside this check.
                  if (!(new GamemodeChecker()).checkGamemode(entity)) {
                     // Health loss rises with the amplifier: 0.15, 0.3, 0.6, 1.0, 1.5 and 2.0 for
                     // levels 0 to 5, then 0.5 per level.
                     double effect = (double)(entity instanceof LivingEntity _livEnt7 && _livEnt7.m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) ? _livEnt7.m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0);
                     if (effect == 0.0D) {
                        // At amplifiers 0 and 1, any POLLUTIONIMMUNITY level blocks the loss.
                        if (!(entity instanceof LivingEntity _livEnt12 && _livEnt12.m_21023_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())) && entity instanceof LivingEntity _entity) {
                           // Health is set directly to the current value minus the amount instead
                           // of being dealt as damage, so no damage source or armour takes part.
                           _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt13 ? _livEnt13.m_21223_() : -1.0F) - 0.15D));
                        }
                     } else if (effect == 1.0D) {
                        if (!(entity instanceof LivingEntity _livEnt22 && _livEnt22.m_21023_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get())) && entity instanceof LivingEntity _entity) {
                           _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt23 ? _livEnt23.m_21223_() : -1.0F) - 0.3D));
                        }
                     } else if (effect == 2.0D) {
                        // For amplifiers 2 to 4, immunity blocks the loss only when its amplifier
                        // reaches the infection amplifier minus 1; for example, infection 3 needs
                        // immunity amplifier 2 or more. Absent immunity reads as 0 and blocks
                        // nothing here.
                        if ((entity instanceof LivingEntity _livEnt30 && _livEnt30.m_21023_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livEnt30.m_21124_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0) < 1.0D && entity instanceof LivingEntity _entity) {
                           _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt31 ? _livEnt31.m_21223_() : -1.0F) - 0.6D));
                        }
                     } else if (effect == 3.0D) {
                        // Infection amplifier 3 is blocked only by immunity amplifier 2 or higher.
                        if ((entity instanceof LivingEntity _livEnt38 && _livEnt38.m_21023_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livEnt38.m_21124_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0) < 2.0D && entity instanceof LivingEntity _entity) {
                           _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt39 ? _livEnt39.m_21223_() : -1.0F) - 1.0D));
                        }
                     } else if (effect == 4.0D) {
                        // Infection amplifier 4 is blocked only by immunity amplifier 3 or higher.
                        if ((entity instanceof LivingEntity _livEnt46 && _livEnt46.m_21023_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()) ? _livEnt46.m_21124_((MobEffect)DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()).m_19564_() : 0) < 3.0D && entity instanceof LivingEntity _entity) {
                           _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt47 ? _livEnt47.m_21223_() : -1.0F) - 1.5D));
                        }
                     } else if (effect == 5.0D) {
                        // From amplifier 5 up, POLLUTIONIMMUNITY is not consulted at all.
                        if (entity instanceof LivingEntity _entity) {
                           _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt54 ? _livEnt54.m_21223_() : -1.0F) - 2.0D));
                        }
                     } else if (effect >= 6.0D && entity instanceof LivingEntity _entity) {
                        // Amplifier 8 removes 0.5 * 8 = 4.0 health. Because this branch only needs
                        // 2 health, a high amplifier can bring health to zero in one call.
                        _entity.m_21153_((float)((double)(entity instanceof LivingEntity _livEnt57 ? _livEnt57.m_21223_() : -1.0F) - 0.5D * (entity instanceof LivingEntity _livEnt58 && _livEnt58.m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) ? _livEnt58.m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0)));
                     }
                  }
               } else {
                  // Same creative test as in the health-loss branch, declared again because each
                  // local class is scoped to its own block.
                  class GamemodeChecker {
                     public boolean checkGamemode(Entity _ent) {
                        if (_ent instanceof ServerPlayer) {
                           return ((ServerPlayer)_ent).f_8941_.m_9290_() == GameType.CREATIVE;
                        } else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
                           return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
                        } else {
                           return false;
                        }
                     }
                  }

                  if (!(new GamemodeChecker()).checkGamemode(entity)) {
                     // Non-creative entities below 2 health are removed through GodKill.forceKill
                     // rather than by lowering health further.
                     GodKill.forceKill(entity);
                  }
               }

               // Runs after either the health-loss branch or the kill branch, for creative players
               // too. Unlike the gongsheng path, it has no max_corruption cap.
               double effect = (double)(entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) ? _livEnt1.m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0);
               if (effect == 0.0D) {
                  // The write goes through ifPresent, so an entity without the capability gains
                  // nothing here.
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.1D;
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               } else if (effect == 1.0D) {
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.2D;
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               } else if (effect == 2.0D) {
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.5D;
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               } else if (effect == 3.0D) {
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.75D;
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               } else if (effect == 4.0D) {
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 1.0D;
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               } else if (effect == 5.0D) {
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 1.5D;
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               } else if (effect >= 6.0D) {
                  // Linear above 5: amplifier 10 adds 0.3 * 10 = 3.0. Lower levels add 0.1, 0.2,
                  // 0.5, 0.75, 1.0 and 1.5.
                  double _setval = ((DimensionParasiteModVariables.PlayerVariables)entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption + 0.3D * ((entity instanceof LivingEntity ? ((LivingEntity)entity).m_21023_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()) : false) ? (entity instanceof LivingEntity ? ((LivingEntity)entity).m_21124_((MobEffect)DimensionParasiteModMobEffects.INFECTION.get()).m_19564_() : 0) : 0);
                  entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                     capability.corruption = _setval;
                     capability.syncPlayerVariables(entity);
                  });
               }
            }

         }
      }
   }
}
