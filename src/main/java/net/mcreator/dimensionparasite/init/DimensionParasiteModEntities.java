/*
 * Declares every entity type in the dimension_parasite namespace and, through Forge's mod event
 * bus, wires up each type's setup and attributes. Each static field hands a configured
 * EntityType.Builder and a registry name to register. That helper queues a supplier in the shared
 * DeferredRegister, so the type is only built when that register fires. During common setup, init
 * runs each mob class's static init on the main thread, and registerAttributes attaches each mob
 * class's attribute set to its registered type. The giblet type differs: its builder comes from
 * DimensionParasiteGiblets, which is then given the resulting RegistryObject.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.entity.BeamEntity;
import net.mcreator.dimensionparasite.entity.CarisEntity;
import net.mcreator.dimensionparasite.entity.CorrosiveDropletEntity;
import net.mcreator.dimensionparasite.entity.CorruptedCreeperEntity;
import net.mcreator.dimensionparasite.entity.CorruptedPhantomEntity;
import net.mcreator.dimensionparasite.entity.CorruptedPhantomSEntity;
import net.mcreator.dimensionparasite.entity.CorruptedSalmon2Entity;
import net.mcreator.dimensionparasite.entity.CorruptedSalmonEntity;
import net.mcreator.dimensionparasite.entity.CorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.Cult2Entity;
import net.mcreator.dimensionparasite.entity.CultEntity;
import net.mcreator.dimensionparasite.entity.DimensionParasite11Entity;
import net.mcreator.dimensionparasite.entity.DimensionParasite1Entity;
import net.mcreator.dimensionparasite.entity.DimensionParasite2Entity;
import net.mcreator.dimensionparasite.entity.DimensionalRiftEntityEntity;
import net.mcreator.dimensionparasite.entity.FullyCorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.InfectedchickenmobEntity;
import net.mcreator.dimensionparasite.entity.InfectedcowEntity;
import net.mcreator.dimensionparasite.entity.InfectedpigEntity;
import net.mcreator.dimensionparasite.entity.InvertedZombieBossEntity;
import net.mcreator.dimensionparasite.entity.InvertedZombieEntity;
import net.mcreator.dimensionparasite.entity.LavaSwampZombieGiantEntity;
import net.mcreator.dimensionparasite.entity.LavaswampZombieEntity;
import net.mcreator.dimensionparasite.entity.PurifiersBowArrow2Entity;
import net.mcreator.dimensionparasite.entity.RedMonster1Entity;
import net.mcreator.dimensionparasite.entity.RedMonster2Entity;
import net.mcreator.dimensionparasite.entity.RedMonster3Entity;
import net.mcreator.dimensionparasite.entity.RedMonster4Entity;
import net.mcreator.dimensionparasite.entity.RedMonster4LaserEntityEntity;
import net.mcreator.dimensionparasite.entity.SemicorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.Soldier2Entity;
import net.mcreator.dimensionparasite.entity.Soldier3Entity;
import net.mcreator.dimensionparasite.entity.SoldierEntity;
import net.mcreator.dimensionparasite.entity.SymbiontIEntity;
import net.mcreator.dimensionparasite.entity.SymbiosisVortexEntity;
import net.mcreator.dimensionparasite.entity.ThunderArrow2Entity;
import net.mcreator.dimensionparasite.entity.ThunderArrowEntity;
import net.mcreator.dimensionparasite.entity.VoidParasiteBEntity;
import net.mcreator.dimensionparasite.entity.VoidParasiteEntity;
import net.mcreator.dimensionparasite.entity.ZeroLightEntity;
import net.mcreator.dimensionparasite.entity.ZeroLightHideEntity;
import net.mcreator.dimensionparasite.entity.ZeroLightWhiteEntity;
import net.mcreator.dimensionparasite.giblet.DimensionParasiteGiblets;
import net.mcreator.dimensionparasite.giblet.GibletEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DimensionParasiteModEntities {
	/**
	 * The single deferred register for entity types under the dimension_parasite namespace. It
	 * must stay above the fields below, because Java runs static initializers in textual order and
	 * register reads REGISTRY; declared later, it would still be null when the first field is
	 * initialized. Entries reach the game registry only once this register is attached to a mod
	 * event bus with DeferredRegister.register.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dimension_parasite");
	/**
	 * The template most mob entries follow: MONSTER category, velocity updates on, tracking range
	 * 64, update interval 3, and the entity's constructor reference reused as the client factory.
	 * The chain ends with m_20719_ and the two floats for m_20699_, here 0.6 and 0.6. Mob entries
	 * differ only in category, tracking range, those floats and whether m_20719_ is present, so
	 * compare a new entry against this one.
	 */
	public static final RegistryObject<EntityType<VoidParasiteEntity>> VOID_PARASITE = register("void_parasite",
			EntityType.Builder.<VoidParasiteEntity>m_20704_(VoidParasiteEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(VoidParasiteEntity::new).m_20719_().m_20699_(0.6f, 0.6f));
	public static final RegistryObject<EntityType<LavaswampZombieEntity>> LAVASWAMP_ZOMBIE = register("lavaswamp_zombie",
			EntityType.Builder.<LavaswampZombieEntity>m_20704_(LavaswampZombieEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(LavaswampZombieEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<LavaSwampZombieGiantEntity>> LAVA_SWAMP_ZOMBIE_GIANT = register("lava_swamp_zombie_giant",
			EntityType.Builder.<LavaSwampZombieGiantEntity>m_20704_(LavaSwampZombieGiantEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(LavaSwampZombieGiantEntity::new).m_20719_().m_20699_(1.8f, 6.0f));
	public static final RegistryObject<EntityType<SemicorruptedZombieEntity>> SEMICORRUPTED_ZOMBIE = register("semicorrupted_zombie",
			EntityType.Builder.<SemicorruptedZombieEntity>m_20704_(SemicorruptedZombieEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(SemicorruptedZombieEntity::new).m_20719_().m_20699_(0.6f, 2.0f));
	/**
	 * Unlike most mob entries, this chain leaves out m_20719_. The same is true of INFECTEDPIG,
	 * INFECTEDCHICKENMOB, CULT_2, SOLDIER, SOLDIER_2, SOLDIER_3, BEAM, DIMENSION_PARASITE_2 and
	 * RED_MONSTER_4_LASER_ENTITY; every other mob entry includes it.
	 */
	public static final RegistryObject<EntityType<InfectedcowEntity>> INFECTEDCOW = register("infectedcow",
			EntityType.Builder.<InfectedcowEntity>m_20704_(InfectedcowEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(InfectedcowEntity::new).m_20699_(0.9f, 1.4f));
	public static final RegistryObject<EntityType<InfectedpigEntity>> INFECTEDPIG = register("infectedpig",
			EntityType.Builder.<InfectedpigEntity>m_20704_(InfectedpigEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(InfectedpigEntity::new).m_20699_(0.9f, 0.9f));
	public static final RegistryObject<EntityType<InfectedchickenmobEntity>> INFECTEDCHICKENMOB = register("infectedchickenmob",
			EntityType.Builder.<InfectedchickenmobEntity>m_20704_(InfectedchickenmobEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(InfectedchickenmobEntity::new).m_20699_(0.4f, 0.7f));
	public static final RegistryObject<EntityType<CorruptedZombieEntity>> CORRUPTED_ZOMBIE = register("corrupted_zombie",
			EntityType.Builder.<CorruptedZombieEntity>m_20704_(CorruptedZombieEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CorruptedZombieEntity::new).m_20719_().m_20699_(0.6f, 2.2f));
	public static final RegistryObject<EntityType<CultEntity>> CULT = register("cult",
			EntityType.Builder.<CultEntity>m_20704_(CultEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CultEntity::new).m_20719_().m_20699_(0.6f, 2.1f));
	/**
	 * The projectile entries (this one, CORROSIVE_DROPLET, PURIFIERS_BOW_ARROW_2 and
	 * THUNDER_ARROW_2) use MobCategory.MISC and an update interval of 1 instead of 3, so clients
	 * receive their position every tick rather than every third tick. Here the field and registry
	 * id say lightning while the class is ThunderArrowEntity. The string is the id that saved
	 * entities and commands refer to, so changing it orphans existing instances of this type.
	 */
	public static final RegistryObject<EntityType<ThunderArrowEntity>> LIGHTNING_ARROW = register("lightning_arrow",
			EntityType.Builder.<ThunderArrowEntity>m_20704_(ThunderArrowEntity::new, MobCategory.MISC).setCustomClientFactory(ThunderArrowEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<FullyCorruptedZombieEntity>> FULLY_CORRUPTED_ZOMBIE = register("fully_corrupted_zombie",
			EntityType.Builder.<FullyCorruptedZombieEntity>m_20704_(FullyCorruptedZombieEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(FullyCorruptedZombieEntity::new).m_20719_().m_20699_(0.6f, 2.2f));
	public static final RegistryObject<EntityType<CorruptedPhantomEntity>> CORRUPTED_PHANTOM = register("corrupted_phantom",
			EntityType.Builder.<CorruptedPhantomEntity>m_20704_(CorruptedPhantomEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CorruptedPhantomEntity::new).m_20719_().m_20699_(1.2f, 0.5f));
	/**
	 * Takes the same MISC projectile settings as LIGHTNING_ARROW: interval 1, tracking range 64,
	 * no m_20719_, and m_20699_ values of 0.5 and 0.5.
	 */
	public static final RegistryObject<EntityType<CorrosiveDropletEntity>> CORROSIVE_DROPLET = register("corrosive_droplet",
			EntityType.Builder.<CorrosiveDropletEntity>m_20704_(CorrosiveDropletEntity::new, MobCategory.MISC).setCustomClientFactory(CorrosiveDropletEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<InvertedZombieEntity>> INVERTED_ZOMBIE = register("inverted_zombie",
			EntityType.Builder.<InvertedZombieEntity>m_20704_(InvertedZombieEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(InvertedZombieEntity::new).m_20719_().m_20699_(0.6f, 2.2f));
	public static final RegistryObject<EntityType<InvertedZombieBossEntity>> INVERTED_ZOMBIE_BOSS = register("inverted_zombie_boss",
			EntityType.Builder.<InvertedZombieBossEntity>m_20704_(InvertedZombieBossEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(InvertedZombieBossEntity::new).m_20719_().m_20699_(0.8f, 2.2f));
	/**
	 * The two salmon types register under WATER_CREATURE, so natural spawning counts them against
	 * the water-creature cap rather than the monster cap used by most entries here.
	 */
	public static final RegistryObject<EntityType<CorruptedSalmonEntity>> CORRUPTED_SALMON = register("corrupted_salmon",
			EntityType.Builder.<CorruptedSalmonEntity>m_20704_(CorruptedSalmonEntity::new, MobCategory.WATER_CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CorruptedSalmonEntity::new).m_20719_().m_20699_(0.9f, 0.4f));
	public static final RegistryObject<EntityType<CorruptedSalmon2Entity>> CORRUPTED_SALMON_2 = register("corrupted_salmon_2",
			EntityType.Builder.<CorruptedSalmon2Entity>m_20704_(CorruptedSalmon2Entity::new, MobCategory.WATER_CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CorruptedSalmon2Entity::new).m_20719_().m_20699_(1.5f, 0.8f));
	public static final RegistryObject<EntityType<CorruptedPhantomSEntity>> CORRUPTED_PHANTOM_S = register("corrupted_phantom_s",
			EntityType.Builder.<CorruptedPhantomSEntity>m_20704_(CorruptedPhantomSEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CorruptedPhantomSEntity::new).m_20719_().m_20699_(0.4f, 0.2f));
	public static final RegistryObject<EntityType<CorruptedCreeperEntity>> CORRUPTED_CREEPER = register("corrupted_creeper",
			EntityType.Builder.<CorruptedCreeperEntity>m_20704_(CorruptedCreeperEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(CorruptedCreeperEntity::new).m_20719_().m_20699_(0.6f, 1.7f));
	public static final RegistryObject<EntityType<VoidParasiteBEntity>> VOID_PARASITE_B = register("void_parasite_b",
			EntityType.Builder.<VoidParasiteBEntity>m_20704_(VoidParasiteBEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(VoidParasiteBEntity::new).m_20719_().m_20699_(3.6f, 1.8f));
	public static final RegistryObject<EntityType<Cult2Entity>> CULT_2 = register("cult_2",
			EntityType.Builder.<Cult2Entity>m_20704_(Cult2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(Cult2Entity::new).m_20699_(0.6f, 2.1f));
	public static final RegistryObject<EntityType<DimensionalRiftEntityEntity>> DIMENSIONAL_RIFT_ENTITY = register("dimensional_rift_entity",
			EntityType.Builder.<DimensionalRiftEntityEntity>m_20704_(DimensionalRiftEntityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(DimensionalRiftEntityEntity::new).m_20719_().m_20699_(0.4f, 2.0f));
	/**
	 * SOLDIER and ASIMOV_BATTLE are the only CREATURE entries. SOLDIER_2 and SOLDIER_3 copy
	 * SOLDIER's other settings exactly but are registered as MONSTER, so switching a type's
	 * category only means changing this argument.
	 */
	public static final RegistryObject<EntityType<SoldierEntity>> SOLDIER = register("soldier",
			EntityType.Builder.<SoldierEntity>m_20704_(SoldierEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SoldierEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<PurifiersBowArrow2Entity>> PURIFIERS_BOW_ARROW_2 = register("purifiers_bow_arrow_2",
			EntityType.Builder.<PurifiersBowArrow2Entity>m_20704_(PurifiersBowArrow2Entity::new, MobCategory.MISC).setCustomClientFactory(PurifiersBowArrow2Entity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<Soldier2Entity>> SOLDIER_2 = register("soldier_2",
			EntityType.Builder.<Soldier2Entity>m_20704_(Soldier2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(Soldier2Entity::new).m_20699_(0.6f, 1.8f));
	/**
	 * This is the only entry with tracking range 32, half the usual 64, so clients stop tracking
	 * it at a shorter distance than the other mobs.
	 */
	public static final RegistryObject<EntityType<SymbiosisVortexEntity>> SYMBIOSIS_VORTEX = register("symbiosis_vortex",
			EntityType.Builder.<SymbiosisVortexEntity>m_20704_(SymbiosisVortexEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(32)
					.setUpdateInterval(3).setCustomClientFactory(SymbiosisVortexEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	/**
	 * AsimovEntity is registered under the id asimov_calm, while AsimovBattleEntity gets a
	 * separate type, ASIMOV_BATTLE, in the CREATURE category. The two have their own init calls
	 * and attribute entries below.
	 */
	public static final RegistryObject<EntityType<AsimovEntity>> ASIMOV_CALM = register("asimov_calm",
			EntityType.Builder.<AsimovEntity>m_20704_(AsimovEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(AsimovEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ThunderArrow2Entity>> THUNDER_ARROW_2 = register("thunder_arrow_2",
			EntityType.Builder.<ThunderArrow2Entity>m_20704_(ThunderArrow2Entity::new, MobCategory.MISC).setCustomClientFactory(ThunderArrow2Entity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<AsimovBattleEntity>> ASIMOV_BATTLE = register("asimov_battle",
			EntityType.Builder.<AsimovBattleEntity>m_20704_(AsimovBattleEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(AsimovBattleEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<SymbiontIEntity>> SYMBIONT_I = register("symbiont_i",
			EntityType.Builder.<SymbiontIEntity>m_20704_(SymbiontIEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SymbiontIEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Soldier3Entity>> SOLDIER_3 = register("soldier_3",
			EntityType.Builder.<Soldier3Entity>m_20704_(Soldier3Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(Soldier3Entity::new).m_20699_(0.6f, 1.8f));
	/**
	 * BEAM and RED_MONSTER_4_LASER_ENTITY are configured like ordinary mobs (MONSTER category,
	 * update interval 3), not like the MISC projectiles. Both therefore also appear in the init
	 * and attribute lists below.
	 */
	public static final RegistryObject<EntityType<BeamEntity>> BEAM = register("beam",
			EntityType.Builder.<BeamEntity>m_20704_(BeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BeamEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<CarisEntity>> CARIS = register("caris",
			EntityType.Builder.<CarisEntity>m_20704_(CarisEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CarisEntity::new).m_20719_().m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<RedMonster1Entity>> RED_MONSTER_1 = register("red_monster_1",
			EntityType.Builder.<RedMonster1Entity>m_20704_(RedMonster1Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RedMonster1Entity::new).m_20719_().m_20699_(1.5f, 3.5f));
	public static final RegistryObject<EntityType<RedMonster2Entity>> RED_MONSTER_2 = register("red_monster_2",
			EntityType.Builder.<RedMonster2Entity>m_20704_(RedMonster2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RedMonster2Entity::new).m_20719_().m_20699_(1.5f, 3.5f));
	public static final RegistryObject<EntityType<RedMonster3Entity>> RED_MONSTER_3 = register("red_monster_3",
			EntityType.Builder.<RedMonster3Entity>m_20704_(RedMonster3Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RedMonster3Entity::new).m_20719_().m_20699_(1.5f, 3.5f));
	/**
	 * DIMENSION_PARASITE_1 and DIMENSION_PARASITE_11 share the largest values in this class:
	 * tracking range 128, double the usual 64, and m_20699_ values of 1.5 and 7.0.
	 */
	public static final RegistryObject<EntityType<DimensionParasite1Entity>> DIMENSION_PARASITE_1 = register("dimension_parasite_1",
			EntityType.Builder.<DimensionParasite1Entity>m_20704_(DimensionParasite1Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(DimensionParasite1Entity::new).m_20719_().m_20699_(1.5f, 7.0f));
	public static final RegistryObject<EntityType<DimensionParasite2Entity>> DIMENSION_PARASITE_2 = register("dimension_parasite_2",
			EntityType.Builder.<DimensionParasite2Entity>m_20704_(DimensionParasite2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(DimensionParasite2Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ZeroLightEntity>> ZERO_LIGHT = register("zero_light",
			EntityType.Builder.<ZeroLightEntity>m_20704_(ZeroLightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ZeroLightEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ZeroLightHideEntity>> ZERO_LIGHT_HIDE = register("zero_light_hide",
			EntityType.Builder.<ZeroLightHideEntity>m_20704_(ZeroLightHideEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ZeroLightHideEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ZeroLightWhiteEntity>> ZERO_LIGHT_WHITE = register("zero_light_white",
			EntityType.Builder.<ZeroLightWhiteEntity>m_20704_(ZeroLightWhiteEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ZeroLightWhiteEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<DimensionParasite11Entity>> DIMENSION_PARASITE_11 = register("dimension_parasite_11",
			EntityType.Builder.<DimensionParasite11Entity>m_20704_(DimensionParasite11Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(DimensionParasite11Entity::new).m_20719_().m_20699_(1.5f, 7.0f));
	public static final RegistryObject<EntityType<RedMonster4Entity>> RED_MONSTER_4 = register("red_monster_4",
			EntityType.Builder.<RedMonster4Entity>m_20704_(RedMonster4Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RedMonster4Entity::new).m_20719_().m_20699_(1.5f, 1.8f));
	public static final RegistryObject<EntityType<RedMonster4LaserEntityEntity>> RED_MONSTER_4_LASER_ENTITY = register("red_monster_4_laser_entity",
			EntityType.Builder.<RedMonster4LaserEntityEntity>m_20704_(RedMonster4LaserEntityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(RedMonster4LaserEntityEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The only entry whose builder comes from DimensionParasiteGiblets rather than an inline
	 * chain. It still goes through register, so it is built lazily under the id giblet like every
	 * other type. Like the projectiles, it has no init call and no attribute entry below.
	 */
	public static final RegistryObject<EntityType<GibletEntity>> GIBLET = register("giblet", DimensionParasiteGiblets.builder());
	static {
		// GIBLET is already assigned here because field initializers and static blocks run in
		// source order. Moving this block above the GIBLET field would pass null to bind.
		DimensionParasiteGiblets.bind(GIBLET);
	}

	/**
	 * Wraps one builder in a registry supplier. The lambda captures the builder and only finishes
	 * it with m_20712_ when the deferred register calls the supplier, so each type is created at
	 * registration time rather than when this class loads. The result is cast to EntityType<T>
	 * unchecked. Each caller keeps the types consistent by passing a builder typed for the same
	 * entity class as its field.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// registryname is used twice, as the id path in REGISTRY and as the argument to m_20712_,
		// so the two always match. A duplicate name in the same DeferredRegister is rejected when
		// register is called, which would fail this class's static initialization.
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Common setup handler. It calls each mob class's static init in the same order as the fields
	 * above. The four MISC projectile types and GIBLET have no init call here.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers the block so it runs on the main thread after the parallel part of
		// setup, rather than alongside other mods' setup code. The calls run one after another, so
		// an exception in one init skips every call after it in this block.
		event.enqueueWork(() -> {
			VoidParasiteEntity.init();
			LavaswampZombieEntity.init();
			LavaSwampZombieGiantEntity.init();
			SemicorruptedZombieEntity.init();
			InfectedcowEntity.init();
			InfectedpigEntity.init();
			InfectedchickenmobEntity.init();
			CorruptedZombieEntity.init();
			CultEntity.init();
			FullyCorruptedZombieEntity.init();
			CorruptedPhantomEntity.init();
			InvertedZombieEntity.init();
			InvertedZombieBossEntity.init();
			CorruptedSalmonEntity.init();
			CorruptedSalmon2Entity.init();
			CorruptedPhantomSEntity.init();
			CorruptedCreeperEntity.init();
			VoidParasiteBEntity.init();
			Cult2Entity.init();
			DimensionalRiftEntityEntity.init();
			SoldierEntity.init();
			Soldier2Entity.init();
			SymbiosisVortexEntity.init();
			AsimovEntity.init();
			AsimovBattleEntity.init();
			SymbiontIEntity.init();
			Soldier3Entity.init();
			BeamEntity.init();
			CarisEntity.init();
			RedMonster1Entity.init();
			RedMonster2Entity.init();
			RedMonster3Entity.init();
			DimensionParasite1Entity.init();
			DimensionParasite2Entity.init();
			ZeroLightEntity.init();
			ZeroLightHideEntity.init();
			ZeroLightWhiteEntity.init();
			DimensionParasite11Entity.init();
			RedMonster4Entity.init();
			RedMonster4LaserEntityEntity.init();
		});
	}

	/**
	 * Attribute registration. Each put pairs a registered type, resolved with get(), with the
	 * result of m_22265_ on that class's attribute builder. The list covers the same 40 types as
	 * init and skips the four projectiles and GIBLET. A new mob type added above needs a line here
	 * too, otherwise this class supplies no attributes for it.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() on a RegistryObject only succeeds once its entry exists. This event is posted
		// after the entity registry is filled, so every field resolves at this point.
		event.put(VOID_PARASITE.get(), VoidParasiteEntity.createAttributes().m_22265_());
		event.put(LAVASWAMP_ZOMBIE.get(), LavaswampZombieEntity.createAttributes().m_22265_());
		event.put(LAVA_SWAMP_ZOMBIE_GIANT.get(), LavaSwampZombieGiantEntity.createAttributes().m_22265_());
		event.put(SEMICORRUPTED_ZOMBIE.get(), SemicorruptedZombieEntity.createAttributes().m_22265_());
		event.put(INFECTEDCOW.get(), InfectedcowEntity.createAttributes().m_22265_());
		event.put(INFECTEDPIG.get(), InfectedpigEntity.createAttributes().m_22265_());
		event.put(INFECTEDCHICKENMOB.get(), InfectedchickenmobEntity.createAttributes().m_22265_());
		event.put(CORRUPTED_ZOMBIE.get(), CorruptedZombieEntity.createAttributes().m_22265_());
		event.put(CULT.get(), CultEntity.createAttributes().m_22265_());
		event.put(FULLY_CORRUPTED_ZOMBIE.get(), FullyCorruptedZombieEntity.createAttributes().m_22265_());
		event.put(CORRUPTED_PHANTOM.get(), CorruptedPhantomEntity.createAttributes().m_22265_());
		event.put(INVERTED_ZOMBIE.get(), InvertedZombieEntity.createAttributes().m_22265_());
		event.put(INVERTED_ZOMBIE_BOSS.get(), InvertedZombieBossEntity.createAttributes().m_22265_());
		event.put(CORRUPTED_SALMON.get(), CorruptedSalmonEntity.createAttributes().m_22265_());
		event.put(CORRUPTED_SALMON_2.get(), CorruptedSalmon2Entity.createAttributes().m_22265_());
		event.put(CORRUPTED_PHANTOM_S.get(), CorruptedPhantomSEntity.createAttributes().m_22265_());
		// The only entry that takes its builder from m_32318_ on its class instead of a
		// createAttributes method. Keep that call if CorruptedCreeperEntity's attribute source
		// changes shape.
		event.put(CORRUPTED_CREEPER.get(), CorruptedCreeperEntity.m_32318_().m_22265_());
		event.put(VOID_PARASITE_B.get(), VoidParasiteBEntity.createAttributes().m_22265_());
		event.put(CULT_2.get(), Cult2Entity.createAttributes().m_22265_());
		event.put(DIMENSIONAL_RIFT_ENTITY.get(), DimensionalRiftEntityEntity.createAttributes().m_22265_());
		event.put(SOLDIER.get(), SoldierEntity.createAttributes().m_22265_());
		event.put(SOLDIER_2.get(), Soldier2Entity.createAttributes().m_22265_());
		event.put(SYMBIOSIS_VORTEX.get(), SymbiosisVortexEntity.createAttributes().m_22265_());
		event.put(ASIMOV_CALM.get(), AsimovEntity.createAttributes().m_22265_());
		event.put(ASIMOV_BATTLE.get(), AsimovBattleEntity.createAttributes().m_22265_());
		event.put(SYMBIONT_I.get(), SymbiontIEntity.createAttributes().m_22265_());
		event.put(SOLDIER_3.get(), Soldier3Entity.createAttributes().m_22265_());
		event.put(BEAM.get(), BeamEntity.createAttributes().m_22265_());
		event.put(CARIS.get(), CarisEntity.createAttributes().m_22265_());
		event.put(RED_MONSTER_1.get(), RedMonster1Entity.createAttributes().m_22265_());
		event.put(RED_MONSTER_2.get(), RedMonster2Entity.createAttributes().m_22265_());
		event.put(RED_MONSTER_3.get(), RedMonster3Entity.createAttributes().m_22265_());
		event.put(DIMENSION_PARASITE_1.get(), DimensionParasite1Entity.createAttributes().m_22265_());
		event.put(DIMENSION_PARASITE_2.get(), DimensionParasite2Entity.createAttributes().m_22265_());
		event.put(ZERO_LIGHT.get(), ZeroLightEntity.createAttributes().m_22265_());
		event.put(ZERO_LIGHT_HIDE.get(), ZeroLightHideEntity.createAttributes().m_22265_());
		event.put(ZERO_LIGHT_WHITE.get(), ZeroLightWhiteEntity.createAttributes().m_22265_());
		event.put(DIMENSION_PARASITE_11.get(), DimensionParasite11Entity.createAttributes().m_22265_());
		event.put(RED_MONSTER_4.get(), RedMonster4Entity.createAttributes().m_22265_());
		event.put(RED_MONSTER_4_LASER_ENTITY.get(), RedMonster4LaserEntityEntity.createAttributes().m_22265_());
	}
}
