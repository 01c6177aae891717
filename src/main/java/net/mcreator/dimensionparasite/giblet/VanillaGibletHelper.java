package net.mcreator.dimensionparasite.giblet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

/**
 * Extracts one detached {@link ModelPart} from a VANILLA mob renderer so a giblet
 * can draw it standalone.
 *
 * The renderer is resolved from the source type through the client
 * {@link EntityRenderDispatcher}; the model's root part is found by reflecting over
 * the model's {@link ModelPart} fields, and the part tree is walked through
 * ModelPart's private child map. Renderers, roots, part lists and probe entities
 * are cached per source type.
 */
public final class VanillaGibletHelper {
	private VanillaGibletHelper() {}

	// --- Caches: renderer, root ModelPart, part list and probe entity per source type ---
	private static final Map<String, ModelPart> ROOT_CACHE = new ConcurrentHashMap<>();
	/**
	 * All caches key on the source-type string. Null results are never stored and get retried on
	 * each call, except in LEAF_CACHE, which also stores empty lists until clearCaches.
	 */
	private static final Map<String, List<String>> LEAF_CACHE = new ConcurrentHashMap<>();
	private static final Map<String, Entity> PROBE_CACHE = new ConcurrentHashMap<>();
	private static final Map<String, EntityRenderer<?>> RENDERER_CACHE = new ConcurrentHashMap<>();

	// --- Reflection -----------------------------------------------------------
	// Two refs reach into ModelPart: its child map (walked recursively to find
	// parts) and its cubes list (used to compute per-part bounds and volumes).
	// Resolved by TYPE so they survive obf names.
	private static Field CHILDREN_FIELD;
	private static Field CUBES_FIELD;
	private static boolean childrenFieldResolved = false;

	private static void resolveFields() {
		if (childrenFieldResolved) return;
		// The flag is set before the scan, so the scan runs at most once; a field not found then
		// stays null and callers get empty cube lists and null child maps from then on.
		childrenFieldResolved = true;
		for (Field f : ModelPart.class.getDeclaredFields()) {
			Type gt = f.getGenericType();
			if (!(gt instanceof ParameterizedType pt)) continue;
			Type[] args = pt.getActualTypeArguments();
			// The child map is the Map<String, ModelPart subtype> field and the cube list is the
			// one-argument List whose element class name contains "Cube"; if several fields match,
			// the last one scanned wins.
			if (Map.class.isAssignableFrom(f.getType())
					&& args.length == 2 && args[0] == String.class
					&& args[1] instanceof Class<?> c1 && ModelPart.class.isAssignableFrom(c1)) {
				f.setAccessible(true);
				CHILDREN_FIELD = f;
			} else if (List.class.isAssignableFrom(f.getType())
					&& args.length == 1 && args[0] instanceof Class<?> c2 && c2.getName().contains("Cube")) {
				f.setAccessible(true);
				CUBES_FIELD = f;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static List<ModelPart.Cube> cubesOf(ModelPart part) {
		try {
			resolveFields();
			// Without the cube field every part has no cubes, so volumes and bounds all come out
			// as 0.
			if (CUBES_FIELD == null) return Collections.emptyList();
			Object v = CUBES_FIELD.get(part);
			if (v instanceof List) return (List<ModelPart.Cube>) v;
		} catch (Throwable ignored) {}
		return Collections.emptyList();
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static Map<String, ModelPart> childrenOf(ModelPart part) {
		try {
			resolveFields();
			if (CHILDREN_FIELD == null) return null;
			Object v = CHILDREN_FIELD.get(part);
			if (v instanceof Map) return (Map<String, ModelPart>) v;
		} catch (Throwable ignored) {}
		return null;
	}

	/**
	 * Pulls ONE root ModelPart out of a model. Prefers a field named
	 * {@code "root"}, then falls back to the ModelPart field whose child map has
	 * the most entries, and only THEN synthesises a virtual root that aggregates
	 * every ModelPart field of the model as a named child.
	 */
	@Nullable
	private static ModelPart extractRootPart(EntityModel<?> model) {
		try {
			ModelPart named = null;
			List<ModelPart> candidates = new ArrayList<>();
			Map<String, ModelPart> namedFields = new LinkedHashMap<>();
			// The walk goes up the class chain, stopping before Object, so inherited ModelPart
			// fields count too. putIfAbsent keeps the subclass field when a superclass reuses the
			// name.
			for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (!ModelPart.class.isAssignableFrom(f.getType())) continue;
					try {
						f.setAccessible(true);
						Object v = f.get(model);
						if (v instanceof ModelPart mp) {
							candidates.add(mp);
							namedFields.putIfAbsent(f.getName(), mp);
							if ("root".equals(f.getName()) && named == null) named = mp;
						}
					} catch (Throwable ignored) {}
				}
			}
			if (named != null) return named;
			// Most-children field = the likeliest limb tree.
			ModelPart best = null; int bestCount = -1;
			for (ModelPart mp : candidates) {
				Map<String, ModelPart> children = childrenOf(mp);
				int n = children == null || children.isEmpty() ? 0 : children.size();
				// A strict comparison means the earliest candidate wins ties; null or empty child
				// maps count as 0.
				if (n > bestCount) { bestCount = n; best = mp; }
			}
			// When no candidate has children, the virtual root is built; a model with no ModelPart
			// fields at all gives null.
			if (bestCount > 0) return best;
			// No field with children — synthesise a virtual root that holds every
			// ModelPart field of the model as a child.
			return VirtualRoot.create(namedFields);
		} catch (Throwable ignored) {}
		return null;
	}

	// =========================================================================
	// DISPATCH SEAMS — the only places that see a live entity / renderer.
	// =========================================================================

	/** The client entity-renderer dispatcher, or null if unavailable. */
	@Nullable
	private static EntityRenderDispatcher dispatcher() {
		Minecraft mc = Minecraft.m_91087_();
		return mc != null ? mc.m_91290_() : null;
	}

	@Nullable
	private static EntityType<?> typeOf(String sourceType) {
		if (sourceType == null || sourceType.isEmpty()) return null;
		ResourceLocation rl = ResourceLocation.m_135820_(sourceType);
		return rl == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(rl);
	}

	/** Resolves (and caches) the renderer for a source type. */
	@Nullable
	public static EntityRenderer<?> rendererFor(String sourceType) {
		EntityRenderer<?> cached = RENDERER_CACHE.get(sourceType);
		if (cached != null) return cached;
		EntityType<?> type = typeOf(sourceType);
		EntityRenderDispatcher d = dispatcher();
		if (type == null || d == null) return null;
		EntityRenderer<?> r = d.f_114362_.get(type);
		if (r != null) RENDERER_CACHE.put(sourceType, r);
		return r;
	}

	/**
	 * The root ModelPart for a vanilla source type, or null if its renderer is not
	 * a {@link LivingEntityRenderer} or no root can be extracted.
	 */
	@Nullable
	public static ModelPart getRootPart(String sourceType) {
		ModelPart cached = ROOT_CACHE.get(sourceType);
		if (cached != null) return cached;
		EntityRenderer<?> renderer = rendererFor(sourceType);
		// Renderers that are not LivingEntityRenderer expose no model here, so the result is null
		// and nothing is cached.
		if (!(renderer instanceof LivingEntityRenderer<?, ?> living)) return null;
		EntityModel<?> model = living.m_7200_();
		if (model == null) return null;
		ModelPart root = extractRootPart(model);
		if (root != null) ROOT_CACHE.put(sourceType, root);
		return root;
	}

	/** Whether the source type has an extractable vanilla model tree. */
	public static boolean hasVanillaModel(String sourceType) {
		return getRootPart(sourceType) != null;
	}

	/** Every named part of the model tree, largest cube volume first, for the giblet part picker. */
	public static List<String> leafParts(String sourceType) {
		List<String> cached = LEAF_CACHE.get(sourceType);
		if (cached != null) return cached;
		List<String> out = new ArrayList<>();
		ModelPart root = getRootPart(sourceType);
		if (root != null) {
			Map<String, Double> volumes = new LinkedHashMap<>();
			collectAll(root, volumes);
			List<Map.Entry<String, Double>> sorted = new ArrayList<>(volumes.entrySet());
			// Largest volume first. List.sort is stable, so equal volumes keep tree-walk order,
			// and index 0 is the biggest part.
			sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
			for (Map.Entry<String, Double> e : sorted) out.add(e.getKey());
		}
		// Empty lists are cached as well, so a type that had no root keeps an empty list until
		// clearCaches.
		LEAF_CACHE.put(sourceType, out);
		return out;
	}

	/** Recursively records every named child into a volume map. */
	private static void collectAll(ModelPart parent, Map<String, Double> out) {
		Map<String, ModelPart> children = childrenOf(parent);
		if (children == null || children.isEmpty()) return;
		for (Map.Entry<String, ModelPart> entry : children.entrySet()) {
			double vol = partVolume(entry.getValue());
			// All names go into one flat map. A later part with an already-seen name overwrites
			// the volume but keeps the first insertion position, so duplicate names collapse into
			// one entry.
			out.put(entry.getKey(), vol);
			collectAll(entry.getValue(), out);
		}
	}

	/** Sum of the part's own cube volumes (0 if it has none). */
	private static double partVolume(ModelPart part) {
		double total = 0.0;
		for (ModelPart.Cube cube : cubesOf(part)) {
			// abs keeps each edge non-negative whichever corner value is larger; edges of 8, 12
			// and 4 give 384.
			double dx = Math.abs(cube.f_104338_ - cube.f_104335_);
			double dy = Math.abs(cube.f_104339_ - cube.f_104336_);
			double dz = Math.abs(cube.f_104340_ - cube.f_104337_);
			total += dx * dy * dz;
		}
		return total;
	}

	/** Displayable part count. */
	public static int partCount(String sourceType) {
		// This counts every named part, inner nodes included, since leafParts collects the whole
		// tree.
		return leafParts(sourceType).size();
	}

	// =========================================================================
	// RUNTIME — pure ModelPart work once the root is resolved.
	// =========================================================================

	/** Finds a part by name with a recursive search, or null if not found. */
	@Nullable
	public static ModelPart findPart(ModelPart root, String name) {
		if (name == null || name.isEmpty()) return null;
		Map<String, ModelPart> children = childrenOf(root);
		if (children == null) return null;
		// The search is depth-first, so a match deep in an earlier branch wins over a later
		// sibling with the same name.
		for (Map.Entry<String, ModelPart> entry : children.entrySet()) {
			if (entry.getKey().equals(name)) return entry.getValue();
			ModelPart found = findPart(entry.getValue(), name);
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * The mob's own default texture, resolved through its renderer with a probe
	 * entity. Returns null if no renderer/entity resolves.
	 */
	@SuppressWarnings("unchecked")
	@Nullable
	public static ResourceLocation defaultTexture(String sourceType) {
		// Texture resolution needs a probe entity, which needs a client level; before one exists
		// this returns null.
		Entity probe = probeEntity(sourceType);
		if (probe == null) return null;
		EntityRenderer<?> r = rendererFor(sourceType);
		if (r == null) return null;
		try {
			EntityRenderer<Entity> er = (EntityRenderer<Entity>) r;
			return er.m_5478_(probe);
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Cached probe entity, created in the client level but never added to it,
	 * used for texture resolution.
	 */
	@Nullable
	private static Entity probeEntity(String sourceType) {
		Entity cached = PROBE_CACHE.get(sourceType);
		if (cached != null) return cached;
		EntityType<?> type = typeOf(sourceType);
		if (type == null) return null;
		try {
			ClientLevel level = Minecraft.m_91087_().f_91073_;
			if (level == null) return null;
			// The entity is created but never added to the level. It stays cached until
			// clearCaches.
			Entity e = type.m_20615_(level);
			if (e != null) PROBE_CACHE.put(sourceType, e);
			return e;
		} catch (Throwable ignored) {
			return null;
		}
	}

	/** Clears all caches so a (re)load re-extracts from scratch. */
	public static void clearCaches() {
		// Only per-type data is dropped; the reflected ModelPart fields stay resolved.
		ROOT_CACHE.clear();
		LEAF_CACHE.clear();
		PROBE_CACHE.clear();
		RENDERER_CACHE.clear();
	}

	/**
	 * Renders one part of a vanilla mob standalone.
	 *
	 * @param partName the name of the ModelPart to draw
	 * @param texture  optional giblet texture override; {@code null} falls back
	 *                 to the source entity's own default texture
	 * @param scale    size multiplier for the part
	 */
	public static boolean renderGiblet(PoseStack poseStack, MultiBufferSource buffer,
								 int packedLight, int packedOverlay,
								 String sourceType, String partName,
								 @Nullable ResourceLocation texture,
								 float scale) {
		ModelPart root = getRootPart(sourceType);
		if (root == null) return false;
		ModelPart target = findPart(root, partName);
		if (target == null) return false;
		ResourceLocation tex = texture != null ? texture : defaultTexture(sourceType);
		if (tex == null) return false;
		return renderPart(poseStack, buffer, packedLight, packedOverlay, target, tex, scale);
	}

	/**
	 * Renders a giblet by part INDEX (matches {@link #leafParts}), resolving the
	 * optional texture as in {@link #renderGiblet}. Index out of range or texture
	 * missing → no-op (false). The geo-indexed analogue is in
	 * {@link net.mcreator.dimensionparasite.giblet.GeoGibletHelper#renderGibletByIndex}.
	 */
	public static boolean renderGibletByIndex(PoseStack poseStack, MultiBufferSource buffer,
									 int packedLight, int packedOverlay,
									 String sourceType, int partIndex,
									 @Nullable ResourceLocation texture,
									 float scale) {
		ModelPart root = getRootPart(sourceType);
		if (root == null) return false;
		List<String> leaves = leafParts(sourceType);
		if (leaves.isEmpty()) return false;
		// Indices follow leafParts order, so index 0 is the largest part.
		if (partIndex < 0 || partIndex >= leaves.size()) return false;
		ModelPart target = findPart(root, leaves.get(partIndex));
		if (target == null) return false;
		ResourceLocation tex = texture != null ? texture : defaultTexture(sourceType);
		if (tex == null) return false;
		return renderPart(poseStack, buffer, packedLight, packedOverlay, target, tex, scale);
	}

	/**
	 * Combined raw-pixel bounds across the part's own cubes
	 * ({minX, minY, minZ, maxX, maxY, maxZ}); all zeros if it has none.
	 */
	private static float[] partBounds(ModelPart part) {
		java.util.List<ModelPart.Cube> cubes = cubesOf(part);
		if (cubes.isEmpty()) return new float[]{0, 0, 0, 0, 0, 0};
		// Seeding with ±MAX_VALUE lets the first cube set both ends of every axis.
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
		for (ModelPart.Cube c : cubes) {
			minX = Math.min(minX, c.f_104335_);
			minY = Math.min(minY, c.f_104336_);
			minZ = Math.min(minZ, c.f_104337_);
			maxX = Math.max(maxX, c.f_104338_);
			maxY = Math.max(maxY, c.f_104339_);
			maxZ = Math.max(maxZ, c.f_104340_);
		}
		return new float[]{minX, minY, minZ, maxX, maxY, maxZ};
	}

	/**
	 * Draws a single part: scales it, flips X and Y, undoes the part's pivot
	 * offset (pre-divided by 16 to enter local units) and lifts it by its lowest
	 * bound before rendering the part and its children.
	 */
	private static boolean renderPart(PoseStack poseStack, MultiBufferSource buffer,
							 int packedLight, int packedOverlay,
							 ModelPart target, ResourceLocation tex, float scale) {
		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(tex));
		float[] b = partBounds(target);

		poseStack.m_85836_();
		// Apply size scale FIRST, then flip + move the pivot to the origin.
		poseStack.m_85841_(scale, scale, scale);
		// Scale goes before the flip and pivot move, so the pivot translation is scaled with the
		// part.
		poseStack.m_85841_(-1F, -1F, 1F);
		// Part offsets are in sixteenths of a block, e.g. a pivot y of 24 moves 1.5.
		poseStack.m_252880_(-target.f_104200_ / 16F,
				-target.f_104201_ / 16F,
				-target.f_104202_ / 16F);
		// Shift the matrix's Y translation by the part's lowest flipped bound so it
		// rests on the ground plane regardless of where it sits in the model.
		float selfLift = -b[4] / 16F;
		// After the Y flip the largest Y bound becomes the lowest point, and the min also covers
		// the smallest bound. E.g. cube Y from -6 to 2 gives -0.125 and 0.375, so the part is
		// raised by 0.125.
		float lowestWorld = Math.min(selfLift, -b[1] / 16F);
		Matrix4f mat = poseStack.m_85850_().m_252922_();
		// Writing the translation entry directly places the lift outside the scale above, so the
		// lift is not multiplied by scale.
		mat.m31(mat.m31() - lowestWorld);

		// Render the part and its children.
		target.m_104306_(poseStack, consumer, packedLight, packedOverlay,
				1f, 1f, 1f, 1f);
		// Pairs with the poseStack call at the top, leaving the caller's stack as it was.
		poseStack.m_85849_();
		return true;
	}

	/** Every part's name + whether it is a leaf (no children) — for debugging. */
	public static Map<String, Boolean> describeParts(String sourceType) {
		Map<String, Boolean> out = new LinkedHashMap<>();
		ModelPart root = getRootPart(sourceType);
		if (root != null) describe(root, out);
		return out;
	}

	private static void describe(ModelPart parent, Map<String, Boolean> out) {
		Map<String, ModelPart> children = childrenOf(parent);
		if (children == null) return;
		for (Map.Entry<String, ModelPart> entry : children.entrySet()) {
			Map<String, ModelPart> gc = childrenOf(entry.getValue());
			// A part counts as a leaf when its child map is missing or empty.
			boolean leaf = gc == null || gc.isEmpty();
			out.put(entry.getKey(), leaf);
			if (!leaf) describe(entry.getValue(), out);
		}
	}
}
