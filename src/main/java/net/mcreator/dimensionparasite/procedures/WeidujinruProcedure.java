/*
 * Runs when an entity changes dimension. First it rescues an entity that has fallen below y -80.
 * On the first run in a world it sets up shared world variables. It may build a portal structure,
 * depending on config. It then checks which of eight dimensions the entity is now in. For the
 * matching dimension it sets the entity's reach and a third attribute, and records a dimension
 * index in the shared map variables. In three of those dimensions it may also summon a parasite
 * mob when the player capability's detected flag is set. Each change to the map variables is
 * synced to clients right away.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.ForgeMod;

public class WeidujinruProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The fall check runs before any dimension logic. An entity below y -80 is moved to y 200
		// at the same x and z, and keeps its current rotation.
		if (y < -80) {
			entity.m_6021_(x, 200, z);
			// A server player is also moved through its network connection with its own yaw and
			// pitch, so the client shows the new position.
			if (entity instanceof ServerPlayer _serverPlayer)
				_serverPlayer.f_8906_.m_9774_(x, 200, z, entity.m_146908_(), entity.m_146909_());
			DimensionParasiteMod.queueServerWork(3, () -> {
				if (DimensionParasiteConfigConfiguration.SPAWN_PORTAL_ON_DIM_CHANGE.get())
					WeidujiegousehngchengProcedure.execute(world, entity);
			});
		}
		// This block runs once per world: only while DP is false. It sets days to 3 and
		// days_passed to 0, and syncs after each write.
		if (!((DimensionParasiteModVariables.MapVariables.get(world).DP) == true)) {
			DimensionParasiteModVariables.MapVariables.get(world).DP = true;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			DimensionParasiteModVariables.MapVariables.get(world).days = 3;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			DimensionParasiteModVariables.MapVariables.get(world).days_passed = 0;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		}
		if (DimensionParasiteConfigConfiguration.SPAWN_PORTAL_ON_DIM_CHANGE.get())
			WeidujiegousehngchengProcedure.execute(world, entity);
		// ResourceKey.create returns interned keys, so == matches the current dimension. Each
		// dimension key differs, so at most one of these blocks runs per call.
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:overworld_2"))))) {
			// Each attribute is set only if the entity is living and has that attribute. Entities
			// without it are skipped instead of failing.
			if (entity instanceof LivingEntity _livEnt12 && _livEnt12.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt12.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt13 && _livEnt13.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt13.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(4.5);
			// Setting this attribute to 0 undoes the -512 or -1024 that the deeper dimensions
			// apply further down.
			if (entity instanceof LivingEntity _livEnt14 && _livEnt14.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt14.m_21051_(Attributes.f_22286_).m_22100_(0.0);
			// Dimension is the index of the current dimension, -1 to 6. It is overwritten on every
			// entry, unlike DimensionP.
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = -1;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		}
		if (((entity.m_9236_().m_46472_() == Level.f_46428_))) {
			if (entity instanceof LivingEntity _livEnt26 && _livEnt26.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt26.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt27 && _livEnt27.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt27.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt28 && _livEnt28.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt28.m_21051_(Attributes.f_22286_).m_22100_(0.0);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 0;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		}
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:abyssal_corroded_land"))))) {
			if (entity instanceof LivingEntity _livEnt40 && _livEnt40.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt40.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt41 && _livEnt41.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt41.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt42 && _livEnt42.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt42.m_21051_(Attributes.f_22286_).m_22100_(0.0);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 1;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			// DimensionP is only ever raised, so it keeps the deepest level reached. For example,
			// with DimensionP at 3, entering here leaves it at 3.
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 1) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 1;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
			// An entity without the player capability is checked against a freshly built default
			// PlayerVariables instead.
			if (((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).detected)) {
				{
					// A new RandomSource picks each horizontal offset from -64 to 64 inclusive.
					// For example, at x 100, y 70 with draws -10 and 30, the mob spawns at 90,
					// 134, z+30. A spawn happens only on a ServerLevel.
					Entity _ent = world instanceof ServerLevel _lvl ? DimensionParasiteModEntities.DIMENSION_PARASITE_1.get().m_262496_(_lvl,
							BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), -64, 64), y + 64, z + Mth.m_216271_(RandomSource.m_216327_(), -64, 64)), MobSpawnType.MOB_SUMMONED)
							: null;
					// The spawned mob faces a random yaw in [0, 360), drawn from the world's
					// random source.
					if (_ent != null)
						_ent.m_146922_(world.m_213780_().m_188501_() * 360);
				}
			}
		}
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:void_islands"))))) {
			if (entity instanceof LivingEntity _livEnt55 && _livEnt55.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt55.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt56 && _livEnt56.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt56.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt57 && _livEnt57.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt57.m_21051_(Attributes.f_22286_).m_22100_(0.0);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 2;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 2) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 2;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
			if (((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).detected)) {
				{
					// This is the same spawn rule as above, with a different mob type for this
					// dimension.
					Entity _ent = world instanceof ServerLevel _lvl ? DimensionParasiteModEntities.DIMENSION_PARASITE_2.get().m_262496_(_lvl,
							BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), -64, 64), y + 64, z + Mth.m_216271_(RandomSource.m_216327_(), -64, 64)), MobSpawnType.MOB_SUMMONED)
							: null;
					if (_ent != null)
						_ent.m_146922_(world.m_213780_().m_188501_() * 360);
				}
			}
		}
		// The entropic cage dimensions shorten reach to 3 for entities and 2.5 for blocks. The
		// other dimensions use 4.5 for both.
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:entropic_cage"))))) {
			if (entity instanceof LivingEntity _livEnt70 && _livEnt70.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt70.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(3);
			if (entity instanceof LivingEntity _livEnt71 && _livEnt71.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt71.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(2.5);
			if (entity instanceof LivingEntity _livEnt72 && _livEnt72.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt72.m_21051_(Attributes.f_22286_).m_22100_(0.0);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 3;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 3) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 3;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
		}
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:below_the_entropic_cage"))))) {
			if (entity instanceof LivingEntity _livEnt84 && _livEnt84.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt84.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(3);
			if (entity instanceof LivingEntity _livEnt85 && _livEnt85.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt85.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(2.5);
			if (entity instanceof LivingEntity _livEnt86 && _livEnt86.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt86.m_21051_(Attributes.f_22286_).m_22100_(-512);
			// This dimension shares index 3 with the entropic cage, so map variables cannot tell
			// the two apart.
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 3;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 3) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 3;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
		}
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:lawcollapsedimension"))))) {
			if (entity instanceof LivingEntity _livEnt98 && _livEnt98.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt98.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(3);
			if (entity instanceof LivingEntity _livEnt99 && _livEnt99.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt99.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(2.5);
			if (entity instanceof LivingEntity _livEnt100 && _livEnt100.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt100.m_21051_(Attributes.f_22286_).m_22100_(-512);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 4;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 4) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 4;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
		}
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:inverted_law_collapsed_dimension"))))) {
			if (entity instanceof LivingEntity _livEnt112 && _livEnt112.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt112.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(3);
			if (entity instanceof LivingEntity _livEnt113 && _livEnt113.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt113.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(2.5);
			if (entity instanceof LivingEntity _livEnt114 && _livEnt114.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt114.m_21051_(Attributes.f_22286_).m_22100_(-1024);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 5;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			// Here Dimension becomes 5, but DimensionP only rises to 4. DimensionP therefore lags
			// Dimension by one from here on.
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 4) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 4;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
		}
		if (((entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("dimension_parasite:library_of_possibilities"))))) {
			if (entity instanceof LivingEntity _livEnt126 && _livEnt126.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get()))
				_livEnt126.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt127 && _livEnt127.m_21204_().m_22171_(ForgeMod.BLOCK_REACH.get()))
				_livEnt127.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(4.5);
			if (entity instanceof LivingEntity _livEnt128 && _livEnt128.m_21204_().m_22171_(Attributes.f_22286_))
				_livEnt128.m_21051_(Attributes.f_22286_).m_22100_(0.0);
			DimensionParasiteModVariables.MapVariables.get(world).Dimension = 6;
			DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			// The library sets Dimension to 6 but raises DimensionP only to 5.
			if (DimensionParasiteModVariables.MapVariables.get(world).DimensionP < 5) {
				DimensionParasiteModVariables.MapVariables.get(world).DimensionP = 5;
				DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
			}
			if (((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).detected)) {
				{
					// On the same detected condition, the library summons the ZERO_LIGHT mob with
					// the same offset rule.
					Entity _ent = world instanceof ServerLevel _lvl ? DimensionParasiteModEntities.ZERO_LIGHT.get().m_262496_(_lvl,
							BlockPos.m_274561_(x + Mth.m_216271_(RandomSource.m_216327_(), -64, 64), y + 64, z + Mth.m_216271_(RandomSource.m_216327_(), -64, 64)), MobSpawnType.MOB_SUMMONED)
							: null;
					if (_ent != null) {
						_ent.m_146922_(world.m_213780_().m_188501_() * 360);
					}
				}
			}
		}
	}
}
