/*
 * Maps entity type ids to the GeckoLib geometry file used to break each entity into pieces. A
 * static initializer fills the map through put, which expands a bare file name into a full
 * resource path under the mod's geo folder. Several ids share one geometry file, so their pieces
 * come from the same model. register adds or replaces an entry with a path taken verbatim, get
 * looks one up, and isGeo only checks that an id has an entry.
 */
package net.mcreator.dimensionparasite.giblet;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapa tipo de entidad ({@code namespace:id}) → ruta del {@code .geo.json}
 * usado para despiezarla. Ampliable en runtime vía {@link #register}.
 */
public final class GeoModelRegistry {

	private GeoModelRegistry() {
	}

	/** Entrada del registro: ruta completa del {@code .geo.json}. */
	public record GeoEntry(String geoPath) {
	}

	/**
	 * Keyed by the full entity type string; a later put or register for the same key replaces the
	 * earlier entry, so registering an id that the static block already filled overrides the
	 * built-in path.
	 */
	private static final Map<String, GeoEntry> ENTRIES = new HashMap<>();

	static {
		put("dimension_parasite:void_parasite", "void_parasite");
		put("dimension_parasite:lavaswamp_zombie", "lavaswamp_zombie");
		put("dimension_parasite:lava_swamp_zombie_giant", "lavaswamp_zombie");
		put("dimension_parasite:semicorrupted_zombie", "corruptedzombie");
		put("dimension_parasite:infectedcow", "infectedcow");
		put("dimension_parasite:infectedpig", "infectedpig");
		put("dimension_parasite:infectedchickenmob", "infectedchickenmob");
		put("dimension_parasite:corrupted_zombie", "corruptedzombie");
		put("dimension_parasite:cult", "cult");
		put("dimension_parasite:cult_2", "cult");
		put("dimension_parasite:fully_corrupted_zombie", "corruptedzombie");
		put("dimension_parasite:corrupted_phantom", "corruptedphantom");
		put("dimension_parasite:corrupted_phantom_s", "corruptedphantom");
		put("dimension_parasite:inverted_zombie", "invertedzombie");
		put("dimension_parasite:inverted_zombie_boss", "invertedzombieboss");
		put("dimension_parasite:corrupted_salmon", "corruptedzombie");
		put("dimension_parasite:corrupted_salmon_2", "corruptedzombie");
		put("dimension_parasite:corrupted_creeper", "corruptedzombie");
		// --- variantes del parásito (misma familia) ---
		put("dimension_parasite:void_parasite_b", "void_parasite");
		put("dimension_parasite:soldier", "soldierjinzhan");
		put("dimension_parasite:soldier_2", "soldierjinzhan2");
		put("dimension_parasite:soldier_3", "soldieryuancheng");
		put("dimension_parasite:symbiont_i", "symbionti");
		// --- purifier assimov: ambas fases (calm/battle) = MISMO modelo ---
		put("dimension_parasite:asimov_calm", "purifier_assimov");
		put("dimension_parasite:asimov_battle", "purifier_assimov");
		put("dimension_parasite:caris", "light");
		// --- monstruos rojos ---
		put("dimension_parasite:red_monster_1", "red_monster_1");
		put("dimension_parasite:red_monster_2", "red_monsterii");
		put("dimension_parasite:red_monster_3", "redmonster3");
		put("dimension_parasite:red_monster_4", "red_monster_4");
		// --- dimension parasite: las tres comparten geo ---
		put("dimension_parasite:dimension_parasite_1", "dimensionparasite1");
		put("dimension_parasite:dimension_parasite_2", "dimensionparasite1");
		put("dimension_parasite:dimension_parasite_11", "dimensionparasite1");
	}

	/**
	 * Builds the path as namespace, geo folder, name and extension; for example "cult" becomes
	 * "dimension_parasite:geo/cult.geo.json".
	 */
	private static void put(String entityType, String geoFile) {
		ENTRIES.put(entityType,
				new GeoEntry("dimension_parasite:geo/" + geoFile + ".geo.json"));
	}

	/**
	 * Registra una ruta geo completa para un tipo de entidad.
	 */
	public static void register(String entityType, String fullGeoPath) {
		// Unlike put, no prefix or extension is added, so the caller must pass the complete
		// namespaced path.
		ENTRIES.put(entityType,
				new GeoEntry(fullGeoPath));
	}

	/**
	 * Returns null for an id with no entry, so callers must check before reading geoPath.
	 */
	public static GeoEntry get(String entityType) {
		return ENTRIES.get(entityType);
	}

	/**
	 * True whenever an entry exists, even if its path names a model that does not load.
	 */
	public static boolean isGeo(String entityType) {
		return ENTRIES.containsKey(entityType);
	}
}
