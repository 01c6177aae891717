package net.mcreator.dimensionparasite.giblet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Utilidades de "despiece" (gibletización) de un modelo descrito por un
 * {@code .geo.json} de GeckoLib: enumerar sus huesos, y renderizar uno
 * aislado en la pose actual.
 *
 * <p>Los modelos y las listas de huesos se cachean por ruta. El dibujado
 * emite los quads directamente al {@link VertexConsumer}.</p>
 */
public final class GeoGibletHelper {

	/**
	 * Holds only static helpers; the caches below are shared across all callers.
	 */
	private GeoGibletHelper() {
	}

	/** geoPath → modelo cacheado (sólo se guardan los que cargan). */
	private static final Map<String, BakedGeoModel> MODEL_CACHE = new ConcurrentHashMap<>();
	/** geoPath → nombres de huesos, ordenados de mayor a menor volumen. */
	private static final Map<String, List<String>> LEAF_CACHE = new ConcurrentHashMap<>();
	/** caché de ResourceLocations de textura, por string. */
	private static final Map<String, ResourceLocation> TEXTURE_CACHE = new ConcurrentHashMap<>();

	/**
	 * Devuelve el baked-model de GeckoLib para una ruta .geo.json, cacheado
	 * tras la primera carga correcta. Nulo si la ruta no es válida o no hay
	 * modelo cargado para ella.
	 */
	@Nullable
	public static BakedGeoModel bakedModel(String geoPath) {
		if (geoPath == null || geoPath.isEmpty())
			return null;
		// Only successful lookups are cached. A miss is looked up again on every call, so a model
		// that becomes available later is picked up.
		BakedGeoModel cached = MODEL_CACHE.get(geoPath);
		if (cached != null)
			return cached;
		// A null location is handled the same as a missing model.
		ResourceLocation rl = ResourceLocation.m_135820_(geoPath);
		if (rl == null)
			return null;
		BakedGeoModel model = GeckoLibCache.getBakedModels().get(rl);
		if (model != null)
			MODEL_CACHE.put(geoPath, model);
		return model;
	}

	/** true si la ruta geo realmente carga y puede despiezarse. */
	public static boolean hasModel(String geoPath) {
		return bakedModel(geoPath) != null;
	}

	/**
	 * Nombres de todos los huesos del modelo, ordenados de mayor a menor
	 * volumen de sus cubos. Cacheado por ruta (lista vacía si no carga).
	 */
	public static List<String> leafBones(String geoPath) {
		// Unlike bakedModel, an empty result is cached too, so a path that fails once stays empty
		// until clearCaches. The cached list itself is returned, so callers must not modify it.
		List<String> cached = LEAF_CACHE.get(geoPath);
		if (cached != null)
			return cached;
		BakedGeoModel model = bakedModel(geoPath);
		List<String> out = new ArrayList<>();
		if (model != null) {
			List<Map.Entry<String, Double>> entries = new ArrayList<>();
			for (GeoBone top : model.topLevelBones())
				collectByVolume(top, entries);
			// Sorts from largest to smallest volume. The sort is stable, so equal volumes keep
			// depth-first order. Bones without cubes (volume 0) go last. Giblet part indices point
			// into this order, so changing it changes which bone each index draws.
			entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
			for (Map.Entry<String, Double> e : entries)
				out.add(e.getKey());
		}
		LEAF_CACHE.put(geoPath, out);
		return out;
	}

	private static void collectByVolume(GeoBone bone, List<Map.Entry<String, Double>> out) {
		// Every bone is collected, including bones that have children.
		out.add(new AbstractMap.SimpleEntry<>(bone.getName(), boneVolume(bone)));
		for (GeoBone c : bone.getChildBones())
			collectByVolume(c, out);
	}

	private static double boneVolume(GeoBone bone) {
		double v = 0;
		for (GeoCube cube : bone.getCubes()) {
			Vec3 s = cube.size();
			// abs keeps a cube with one negative size from subtracting. For example, 2 x -1 x 4
			// counts as 8, and adding a 1x1x1 cube gives 9.
			v += Math.abs(s.f_82479_ * s.f_82480_ * s.f_82481_);
		}
		return v;
	}

	/** Número de huesos despiezables del modelo (0 si no carga). */
	public static int partCount(String geoPath) {
		return leafBones(geoPath).size();
	}

	/** Acceso directo a un GeoBone por nombre dentro de un modelo ya obtenido. */
	@Nullable
	public static GeoBone findBone(BakedGeoModel model, String name) {
		if (model == null || name == null)
			return null;
		for (GeoBone top : model.topLevelBones()) {
			GeoBone found = findBoneRecursive(top, name);
			if (found != null)
				return found;
		}
		return null;
	}

	@Nullable
	private static GeoBone findBoneRecursive(GeoBone bone, String name) {
		// The first match in depth-first order wins. If two bones share a name, both entries in
		// leafBones resolve to the first bone.
		if (bone.getName().equals(name))
			return bone;
		for (GeoBone c : bone.getChildBones()) {
			GeoBone found = findBoneRecursive(c, name);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Renderiza un hueso aislado elegido por su índice en {@link #leafBones}.
	 */
	public static boolean renderGibletByIndex(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
			int packedOverlay, String geoPath, @Nullable ResourceLocation texture, int partIndex, float scale) {
		BakedGeoModel model = bakedModel(geoPath);
		if (model == null)
			return false;
		List<String> leaves = leafBones(geoPath);
		if (leaves.isEmpty())
			return false;
		// An out-of-range index draws nothing and leaves the pose stack untouched.
		if (partIndex < 0 || partIndex >= leaves.size())
			return false;
		String boneName = leaves.get(partIndex);
		GeoBone bone = findBone(model, boneName);
		if (bone == null)
			return false;
		if (texture == null)
			return false;

		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(texture));
		// This push is paired with the pop below. No return may go between them.
		poseStack.m_85836_();
		poseStack.m_85841_(scale, scale, scale);
		Vec3 pivot = bonePivot(bone);
		// Pivots are in model units of 1/16 block. A pivot of (8, 24, 0) shifts by (-0.5, -1.5,
		// 0). The shift comes after the scale, so it is scaled too.
		poseStack.m_85837_(-pivot.m_7096_() / 16.0, -pivot.m_7098_() / 16.0, -pivot.m_7094_() / 16.0);
		RenderUtils.prepMatrixForBone(poseStack, bone);
		renderCubesOfBone(poseStack, bone, consumer, packedLight, packedOverlay);
		poseStack.m_85849_();
		return true;
	}

	private static Vec3 bonePivot(GeoBone bone) {
		return new Vec3(bone.getPivotX(), bone.getPivotY(), bone.getPivotZ());
	}

	/**
	 * Renderiza los cubos de un hueso aislado, elegido por nombre, escalado y
	 * desplazado para quedar centrado en su pivote dentro de la pose actual.
	 * Los huesos hijo no se recorren.
	 */
	public static boolean renderGiblet(PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay,
			String geoPath, @Nullable ResourceLocation texture, String boneName, float scale) {
		BakedGeoModel model = bakedModel(geoPath);
		if (model == null)
			return false;
		GeoBone bone = findBone(model, boneName);
		if (bone == null)
			return false;
		if (texture == null)
			return false;

		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(texture));
		poseStack.m_85836_();
		poseStack.m_85841_(scale, scale, scale);
		Vec3 pivot = bonePivot(bone);
		poseStack.m_85837_(-pivot.m_7096_() / 16.0, -pivot.m_7098_() / 16.0, -pivot.m_7094_() / 16.0);
		RenderUtils.prepMatrixForBone(poseStack, bone);
		renderCubesOfBone(poseStack, bone, consumer, packedLight, packedOverlay);
		poseStack.m_85849_();
		return true;
	}

	/**
	 * Emite los quads de los cubos del hueso directamente al consumer, con la
	 * misma luz/overlay para todo. No recorre hijos.
	 */
	private static void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer consumer, int packedLight,
			int packedOverlay) {
		// A hidden bone draws nothing, yet the render methods still return true.
		if (bone.isHidden())
			return;
		for (GeoCube cube : bone.getCubes()) {
			// A push per cube keeps one cube's rotation from adding to the next cube's.
			poseStack.m_85836_();
			RenderUtils.translateToPivotPoint(poseStack, cube);
			RenderUtils.rotateMatrixAroundCube(poseStack, cube);
			RenderUtils.translateAwayFromPivotPoint(poseStack, cube);

			// Both matrices are read after the cube transforms, once per cube.
			Matrix3f normalised = poseStack.m_85850_().m_252943_();
			Matrix4f poseState = poseStack.m_85850_().m_252922_();
			for (GeoQuad quad : cube.quads()) {
				if (quad == null)
					continue;
				// The quad normal is copied because transform writes its result into the vector
				// passed in.
				Vector3f normal = normalised.transform(new Vector3f(quad.normal()));
				RenderUtils.fixInvertedFlatCube(cube, normal);
				for (GeoVertex vertex : quad.vertices()) {
					Vector3f pos = vertex.position();
					// w = 1 so the translation part of the matrix applies.
					Vector4f v = poseState.transform(new Vector4f(pos.x(), pos.y(), pos.z(), 1.0F));
					// Colour is fixed to opaque white, so the texture is drawn untinted. Overlay
					// comes before light in this argument order.
					consumer.m_5954_(v.x(), v.y(), v.z(), 1, 1, 1, 1, vertex.texU(), vertex.texV(), packedOverlay,
							packedLight, normal.x(), normal.y(), normal.z());
				}
			}
			poseStack.m_85849_();
		}
	}

	/** Limpia las cachés internas. */
	public static void clearCaches() {
		// After clearing, the next call fetches the model again and rebuilds the bone order.
		MODEL_CACHE.clear();
		LEAF_CACHE.clear();
		TEXTURE_CACHE.clear();
	}

	/**
	 * Diagnóstico: nombre → es hoja, para todos los huesos del modelo en orden
	 * de recorrido.
	 */
	public static Map<String, Boolean> describeBones(String geoPath) {
		// LinkedHashMap keeps traversal order. A repeated name keeps its first position but takes
		// the later value.
		Map<String, Boolean> out = new LinkedHashMap<>();
		BakedGeoModel model = bakedModel(geoPath);
		if (model != null)
			for (GeoBone bone : model.topLevelBones())
				describe(bone, out);
		return out;
	}

	private static void describe(GeoBone bone, Map<String, Boolean> out) {
		List<GeoBone> children = bone.getChildBones();
		// A null child list counts as a leaf.
		boolean leaf = children == null || children.isEmpty();
		out.put(bone.getName(), leaf);
		if (!leaf)
			for (GeoBone c : children)
				describe(c, out);
	}
}
