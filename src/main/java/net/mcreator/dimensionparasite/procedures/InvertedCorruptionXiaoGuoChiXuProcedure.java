/*
 * Applies one step of the inverted-corruption effect to an entity on the server. It raises a
 * corruption value, takes health, and at low health kills the entity through a custom damage type.
 * Entities in the dimension_parasite:inverted_entity tag, or that carry the pollution-immunity
 * effect, are left untouched. Non-player entities build up a double under the persistent-data key
 * corruption, while the corruption field of the player-variables capability is raised and synced
 * for any entity that has that capability. Entities marked gongsheng of type GreatOldOnes lose no
 * health and gain faster, but only while below max_corruption; every amount scales with the
 * INVERTED_CORRUPTION amplifier.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;

/**
 * Holds only the static execute entry point and keeps no state between calls. Anything carried
 * from one call to the next lives in the entity's persistent data or in its capability.
 */
public class InvertedCorruptionXiaoGuoChiXuProcedure {
    /**
     * Each call adds exactly one increment, so the totals grow with the number of calls. It
     * returns early on a null entity and on a client-side world, so changes happen only on the
     * server and reach the client through syncPlayerVariables.
     */
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        // Holds the persistent-data corruption read before the increment; only the non-player
        // branch uses it.
        double co = 0;
        if (world.m_5776_())
            return;
        // Exemption check: the entity type is in the inverted_entity entity-type tag, or the
        // living entity currently has POLLUTIONIMMUNITY. In either case nothing below runs,
        // including the purification roll at the end.
        if ((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:inverted_entity")))
                || (entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_(DimensionParasiteModMobEffects.POLLUTIONIMMUNITY.get()))) {
            return;
        }
        // non-player entities keep their corruption in persistent data
        if (!(entity instanceof ServerPlayer)) {
            // A compound tag returns 0.0 for an absent key, so the first increment on a fresh
            // entity starts from zero.
            co = entity.getPersistentData().m_128459_("corruption");
            // Requires health of at least 2; a non-living entity reads as -1 and skips the
            // increment. Unlike the capability branch below, low health causes no damage here.
            if ((entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21223_() : -1) >= 2) {
                // Every branch re-reads the amplifier. An entity without INVERTED_CORRUPTION reads
                // as 0, so it gets the same 0.6 as amplifier 0. The fixed gains rise by 0.1 per
                // level from 0.6 at amplifier 0 to 1.0 at amplifier 4.
                if ((entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt4.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 0) {
                    // Writes the new total back under the same key; this branch never caps or
                    // lowers the value.
                    entity.getPersistentData().m_128347_("corruption", co + 0.6);
                } else if ((entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt5.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 1) {
                    entity.getPersistentData().m_128347_("corruption", co + 0.7);
                } else if ((entity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt6.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 2) {
                    entity.getPersistentData().m_128347_("corruption", co + 0.8);
                } else if ((entity instanceof LivingEntity _livEnt7 && _livEnt7.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt7.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 3) {
                    entity.getPersistentData().m_128347_("corruption", co + 0.9);
                } else if ((entity instanceof LivingEntity _livEnt8 && _livEnt8.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt8.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 4) {
                    entity.getPersistentData().m_128347_("corruption", co + 1);
                } else if ((entity instanceof LivingEntity _livEnt9 && _livEnt9.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt9.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) >= 5) {
                    // From amplifier 5 the gain is 0.24 × amplifier, so amplifier 5 adds 1.2 and
                    // amplifier 10 adds 2.4, a jump above the fixed 1.0 for amplifier 4.
                    entity.getPersistentData().m_128347_("corruption", co + 0.24 * (entity instanceof LivingEntity _livEnt10 && _livEnt10.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                            ? _livEnt10.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                            : 0));
                }
            }
        }
        // Branch choice: unless the capability marks the entity as gongsheng with a type exactly
        // equal to GreatOldOnes, the entity takes the damaging path. An entity without the
        // capability is judged by the values of a freshly constructed PlayerVariables instead.
        if (!(entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new DimensionParasiteModVariables.PlayerVariables()).gongsheng
                && entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new DimensionParasiteModVariables.PlayerVariables()).gongshengType.equals("GreatOldOnes"))) {
            // Raises capability corruption by 2.0 at amplifier 0 (or with no effect) up to 2.4 at
            // amplifier 4, in steps of 0.1.
            if ((entity instanceof LivingEntity _livEnt103 && _livEnt103.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                    ? _livEnt103.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                    : 0) == 0) {
                {
                    // The new value is computed from the current one before the write. Without the
                    // capability, the base comes from a fresh PlayerVariables, but the write below
                    // then changes nothing.
                    double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 2);
                    // ifPresent writes and syncs only when the capability exists, so the computed
                    // value is dropped for entities that lack it. The sync runs right after each
                    // write so the client sees the new total.
                    entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else if ((entity instanceof LivingEntity _livEnt110 && _livEnt110.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                    ? _livEnt110.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                    : 0) == 1) {
                {
                    double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 2.1);
                    entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else if ((entity instanceof LivingEntity _livEnt117 && _livEnt117.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                    ? _livEnt117.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                    : 0) == 2) {
                {
                    double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 2.2);
                    entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else if ((entity instanceof LivingEntity _livEnt124 && _livEnt124.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                    ? _livEnt124.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                    : 0) == 3) {
                {
                    double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 2.3);
                    entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else if ((entity instanceof LivingEntity _livEnt131 && _livEnt131.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                    ? _livEnt131.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                    : 0) == 4) {
                {
                    double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 2.4);
                    entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else if ((entity instanceof LivingEntity _livEnt138 && _livEnt138.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                    ? _livEnt138.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                    : 0) >= 5) {
                {
                    // From amplifier 5 the gain is 0.5 × amplifier, so amplifier 5 adds 2.5 and
                    // amplifier 6 adds 3.0.
                    double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 0.5 * (entity instanceof LivingEntity _livEnt145 && _livEnt145.m_21023_(
                                    DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                                            ? _livEnt145.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                                            : 0));
                    entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
            // Health loss comes after the corruption increase. At 2 health or more, health is set
            // lower directly rather than dealt as damage. Below 2, or for a non-living entity that
            // reads -1, the kill path in the else branch runs instead.
            if ((entity instanceof LivingEntity _livEnt154 ? _livEnt154.m_21223_() : -1) >= 2) {
                if ((entity instanceof LivingEntity _livEnt156 && _livEnt156.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt156.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 0) {
                    // Amplifier 0 (or no effect) removes 0.4 health, e.g. 20 becomes 19.6;
                    // amplifiers 1 and 2 remove 0.6 and 0.8.
                    if (entity instanceof LivingEntity _entity)
                        _entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt160 ? _livEnt160.m_21223_() : -1) - 0.4));
                } else if ((entity instanceof LivingEntity _livEnt162 && _livEnt162.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt162.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 1) {
                    if (entity instanceof LivingEntity _entity)
                        _entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt166 ? _livEnt166.m_21223_() : -1) - 0.6));
                } else if ((entity instanceof LivingEntity _livEnt168 && _livEnt168.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt168.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 2) {
                    if (entity instanceof LivingEntity _entity)
                        _entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt172 ? _livEnt172.m_21223_() : -1) - 0.8));
                } else if ((entity instanceof LivingEntity _livEnt174 && _livEnt174.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt174.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 3) {
                    // Amplifier 3 removes 1.5 and amplifier 4 removes 2, steeper than the 0.2
                    // steps before them.
                    if (entity instanceof LivingEntity _entity)
                        _entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt178 ? _livEnt178.m_21223_() : -1) - 1.5));
                } else if ((entity instanceof LivingEntity _livEnt180 && _livEnt180.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt180.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 4) {
                    // Health minus the integer 2 is already a float, so this branch needs no cast.
                    if (entity instanceof LivingEntity _entity)
                        _entity.m_21153_((entity instanceof LivingEntity _livEnt184 ? _livEnt184.m_21223_() : -1) - 2);
                } else if ((entity instanceof LivingEntity _livEnt186 && _livEnt186.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt186.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) >= 5) {
                    // From amplifier 5 the loss is 0.5 × amplifier, so amplifier 5 removes 2.5.
                    // Health can fall below 2 this way, e.g. 3 minus 2.5 leaves 0.5, and the next
                    // call then takes the kill path.
                    if (entity instanceof LivingEntity _entity)
                        _entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt191 ? _livEnt191.m_21223_() : -1) - 0.5
                                * (entity instanceof LivingEntity _livEnt190 && _livEnt190.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                                        ? _livEnt190.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                                        : 0)));
                }
            } else {
                // Creative-mode players are spared the kill path; every other entity is hurt and
                // then forced to zero health.
                if (!new Object() {
                    // Tests for creative mode in one of two ways. A server player is checked
                    // through its game-mode manager; a player on a client-side level is checked
                    // through the local connection's player-info entry for its profile id, where
                    // an absent entry counts as not creative.
                    public boolean checkGamemode(Entity _ent) {
                        if (_ent instanceof ServerPlayer _serverPlayer)
                            return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
                        else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
                            return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
                                    && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
                        // Any entity that is not a player, including every mob, counts as not
                        // creative.
                        return false;
                    }
                }.checkGamemode(entity)) {
                    // Deals damage of the dimension_parasite:infectiondamage type, taken from the
                    // world's damage-type registry. The amount is twice the current health, e.g.
                    // 1.5 health gives 3 damage.
                    entity.m_6469_(new DamageSource(
                            world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(
                                    ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("dimension_parasite:infectiondamage")))),
                            (float) ((entity instanceof LivingEntity _livEnt212 ? _livEnt212.m_21223_() : -1) * 2));
                    // If the hit was absorbed or reduced enough to leave the entity alive, health
                    // is set to 0 directly so the kill still happens.
                    if (entity.m_6084_())
                        if (entity instanceof LivingEntity _entity)
                            _entity.m_21153_(0);
                }
            }
        } else {
            // The GreatOldOnes path adds corruption only while it is below max_corruption. The
            // check comes before the increase, so the result can pass the cap by one step, e.g. 98
            // with a cap of 100 at amplifier 0 becomes 101.6. This path never lowers health.
            if (!(entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption >= entity
                            .getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new DimensionParasiteModVariables.PlayerVariables()).max_corruption)) {
                // Gains run 3.6, 4.0, 4.4, 4.8 and 5.2 for amplifiers 0 to 4, rising by 0.4 per
                // level; no effect counts as amplifier 0.
                if ((entity instanceof LivingEntity _livEnt223 && _livEnt223.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt223.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 0) {
                    {
                        // Uses the same read-then-ifPresent pattern as the other path, so only an
                        // entity with the capability changes, and each write is synced at once.
                        double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 3.6);
                        entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                } else if ((entity instanceof LivingEntity _livEnt233 && _livEnt233.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt233.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 1) {
                    {
                        double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 4);
                        entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                } else if ((entity instanceof LivingEntity _livEnt240 && _livEnt240.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt240.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 2) {
                    {
                        double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 4.4);
                        entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                } else if ((entity instanceof LivingEntity _livEnt247 && _livEnt247.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt247.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 3) {
                    {
                        double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 4.8);
                        entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                } else if ((entity instanceof LivingEntity _livEnt254 && _livEnt254.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt254.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) == 4) {
                    {
                        double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 5.2);
                        entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                } else if ((entity instanceof LivingEntity _livEnt261 && _livEnt261.m_21023_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                        ? _livEnt261.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                        : 0) >= 5) {
                    {
                        // From amplifier 5 the gain is 3.6 + 0.4 × amplifier, continuing the fixed
                        // steps: amplifier 4 adds 5.2 and amplifier 5 adds 5.6.
                        double _setval = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new DimensionParasiteModVariables.PlayerVariables()).corruption + 3.6 + 0.4 * (entity instanceof LivingEntity _livEnt268 && _livEnt268.m_21023_(
                                        DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get())
                                                ? _livEnt268.m_21124_(DimensionParasiteModMobEffects.INVERTED_CORRUPTION.get()).m_19564_()
                                                : 0));
                        entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            ((DimensionParasiteModVariables.PlayerVariables) capability).corruption = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                }
            }
        }
        // A roll of 1 from the inclusive range 1 to 1500 gives a 1 in 1500 chance per call. Each
        // roll creates a new RandomSource rather than using the world's random.
        if (Mth.m_216271_(RandomSource.m_216327_(), 1, 1500) == 1) {
            // Adds PURIFICATION_EFFECT for 5 ticks at amplifier 0, not ambient and without visible
            // particles, and only for a living entity on the server side.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(
                        new MobEffectInstance(DimensionParasiteModMobEffects.PURIFICATION_EFFECT.get(), 5, 0, false, false));
        }
    }
}
