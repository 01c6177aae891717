package net.mcreator.dimensionparasite.giblet;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * Builds a synthetic parent {@link ModelPart} with no cubes whose children are the
 * named ModelParts collected from a model's fields. Used when the model has no
 * field with children of its own.
 *
 * Reflection on {@link ModelPart}'s private constructor is cached on first call.
 * The children argument is a copy of the input map, so callers can freely reuse
 * or mutate their collection afterwards.
 */
final class VirtualRoot {
	private static Constructor<ModelPart> ctor;

	private VirtualRoot() {}

	@Nullable
	static ModelPart create(Map<String, ModelPart> parts) {
		// Null or empty input gives null, so a model with no ModelPart fields gets no root.
		if (parts == null || parts.isEmpty()) return null;
		try {
			// The constructor is looked up on first use and reused afterwards.
			if (ctor == null) {
				Constructor<ModelPart> c =
						ModelPart.class.getDeclaredConstructor(List.class, Map.class);
				c.setAccessible(true);
				ctor = c;
			}
			// The copy keeps the caller's iteration order for the children while detaching from
			// their map.
			Map<String, ModelPart> children = new LinkedHashMap<>(parts);
			// The root has no cubes, so it adds no volume or bounds; only its children draw.
			return ctor.newInstance(new ArrayList<ModelPart.Cube>(), children);
		} catch (Throwable ignored) { return null; }
	}

	/** Empty virtual root with identity PartPose. */
	@Nullable
	static ModelPart empty() {
		// Unlike create, this looks the constructor up on every call.
		try {
			Constructor<ModelPart> c =
					ModelPart.class.getDeclaredConstructor(List.class, Map.class);
			c.setAccessible(true);
			ModelPart mp = c.newInstance(new ArrayList<ModelPart.Cube>(), new LinkedHashMap<>());
			mp.m_233560_(PartPose.f_171404_);
			return mp;
		} catch (Throwable ignored) { return null; }
	}
}
