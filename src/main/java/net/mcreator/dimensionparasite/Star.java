/*
 * Holds a point's position, size, RGBA colour and lifetime, plus an opaque parent reference. Each
 * tick saves the previous colour and lowers alpha by 1/maxAge. The star counts as dead once age
 * exceeds maxAge, so it lives maxAge + 1 ticks.
 */
package net.mcreator.dimensionparasite;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class Star {

	public Vec3 position;

	public float size;
	public float[] colour, oldColour;

	public int age, maxAge;

	public Object parent;

	public Star(Vec3 position, float size, int maxAge) {
		this.position = position;
		this.size = size;

		colour = new float[] { 1.0F, 1.0F, 1.0F, 1.0F };
		// Until the first tick, oldColour and colour are the same array, so a write to one shows
		// in the other.
		oldColour = colour;

		this.age = 0;
		this.maxAge = maxAge;
	}

	public Star(Object parent, Vec3 position, float size, int maxAge) {
		this(position, size, maxAge);

		this.parent = parent;
	}

	public boolean tick() {
		oldColour = new float[] { colour[0], colour[1], colour[2], colour[3] };
		this.age++;

		// With maxAge 20, alpha falls by 0.05 per tick. It is clamped to 0..1, so it never goes
		// negative.
		float fade = 1.0F / maxAge;
		colour[3] = Mth.m_14036_(oldColour[3] - fade, 0F, 1F);

		return age > maxAge;
	}

	public boolean isDead() {
		return this.age > maxAge;
	}

	public void setColour(float r, float g, float b, float a) {
		colour = new float[] { r, g, b, a };
		oldColour = colour;
	}

}
