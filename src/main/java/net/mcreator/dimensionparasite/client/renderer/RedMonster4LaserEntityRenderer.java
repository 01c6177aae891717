package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.dimensionparasite.entity.RedMonster4LaserEntityEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * The beam grows along local -Y from the entity origin, and its length comes from getCurLength()
 * each frame.
 */
public class RedMonster4LaserEntityRenderer extends EntityRenderer<RedMonster4LaserEntityEntity> {
	/**
	 * Every vertex carries its own RGB, so the beam's colours are set by SHELLS and GLOW_SHELLS.
	 */
	private static final ResourceLocation WHITE = new ResourceLocation("dimension_parasite", "textures/particle/white.png");
	/**
	 * Each frustum emits 4 triangles per segment, so 64 segments give 768 vertices. Cost grows
	 * linearly with this value across all 11 shells.
	 */
	private static final int SEGMENTS = 64;
	/**
	 * This is packed light with sky level 15 and block level 0. Both laser render types switch the
	 * lightmap off.
	 */
	private static final int FULL_LIGHT = 0x00F00000;

	// Outer → core: {radiusScale, alpha, r, g, b}
	private static final float[][] SHELLS = {
			{0.94f, 30, 255, 30, 30},
			{0.80f, 48, 255, 45, 45},
			{0.66f, 70, 255, 70, 70},
			{0.52f, 95, 255, 110, 110},
			{0.38f, 125, 255, 200, 200},
			{0.24f, 150, 255, 245, 245},
			{0.12f, 175, 255, 255, 255}
	};

	// Wide outer halo rendered with the pure additive (ONE→ONE) render type: no
	// alpha fade, so it adds brightness. {radiusScale, r, g, b}
	private static final float[][] GLOW_SHELLS = {
			{1.9f, 14, 1, 1},
			{1.55f, 26, 3, 3},
			{1.28f, 45, 6, 6},
			{1.10f, 70, 12, 12}
	};

	public RedMonster4LaserEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(RedMonster4LaserEntityEntity entity) {
		// The same texture is also passed to both laser render types.
		return WHITE;
	}

	@Override
	public void m_7392_(RedMonster4LaserEntityEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		float cur = entity.getCurLength();
		// Beams of length 0.01 or less draw no geometry but still run the superclass render.
		if (cur <= 0.01f) {
			super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
			return;
		}

		// Draw into a private BufferSource instead of the shared `buffer`; it only
		// holds our two render types and is flushed at the end of this method.
		MultiBufferSource.BufferSource independentBuffer = Minecraft.m_91087_().m_91269_().m_110104_();
		// Both consumers share one buffer source, and fetching one render type ends the other's
		// batch, so the core consumer is fetched again before the core shells are drawn.
		VertexConsumer consumer = independentBuffer.m_6299_(LaserRenderTypes.additiveBeam(WHITE));
		// Pure-additive glow consumer (no alpha fade) for the wide outer halo.
		VertexConsumer glow = independentBuffer.m_6299_(LaserRenderTypes.additiveGlow(WHITE));

		// A slow 3D "breathing" wobble so the beam reads as a living energy column.
		// We distort the cross-section radius with sine on the angle and on time.
		// Damped for the wider shells.
		float t = entity.f_19797_ + partialTicks;
		float wobbleAmp = 0.045F;   // max surface distortion as fraction of radius
		float wobbleFreq = 0.55F;   // how fast the breathing cycles

		// Must be matched by the pop before the superclass call, so the caller's pose is left
		// unchanged.
		poseStack.m_85836_();
		// Entity rotation is not applied.
		Matrix4f mat = poseStack.m_85850_().m_252922_();
		Matrix3f nrm = poseStack.m_85850_().m_252943_();

		// Wide additive halo shells, then the inner core shells.
		for (int g = 0; g < GLOW_SHELLS.length; g++) {
			float scale = GLOW_SHELLS[g][0];
			int gr = (int) GLOW_SHELLS[g][1], gg = (int) GLOW_SHELLS[g][2], gb = (int) GLOW_SHELLS[g][3];
			// Halo shells pass alpha 255, which ONE→ONE ignores anyway. Their wobble runs at 0.6x
			// amplitude and 0.7x frequency, giving 0.027 and 0.385.
			drawBeam(glow, mat, nrm, cur, scale, 255, gr, gg, gb, t, wobbleAmp * 0.6f, wobbleFreq * 0.7f);
		}
		consumer = independentBuffer.m_6299_(LaserRenderTypes.additiveBeam(WHITE));
		for (int l = 0; l < SHELLS.length; l++) {
			float scale = SHELLS[l][0];
			int a = (int) SHELLS[l][1], cr = (int) SHELLS[l][2], cg = (int) SHELLS[l][3], cb = (int) SHELLS[l][4];
			// Core wobble shrinks as shells widen. The outermost gets 0.045·(1−0.94·0.6) ≈ 0.0196,
			// the innermost 0.045·(1−0.12·0.6) ≈ 0.0418.
			drawBeam(consumer, mat, nrm, cur, scale, a, cr, cg, cb, t, wobbleAmp * (1f - scale * 0.6f), wobbleFreq);
		}

		poseStack.m_85849_();
		// Flushes the remaining batch only after all 11 shells are queued. Vertices were already
		// transformed by mat, so popping first does not affect them.
		independentBuffer.m_109911_();
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	/** Draws the custom rocket-cone + sword beam for one shell (one render pass). */
	private void drawBeam(VertexConsumer consumer, Matrix4f mat, Matrix3f nrm, float cur,
						  float scale, int alpha, int cr, int cg, int cb,
						  float t, float wobbleAmp, float wobbleFreq) {
		// Cross-section base radius for this shell (the sword blade width).
		float r = 3.0f * scale;

		// Section heights — beam extending along -Y.
		//   tip         : y = 0 .. -TIP_H   (cone, blade width at y = 0 → ~0 at -TIP_H)
		//   taper/body  : y = -TIP_H .. -(TIP_H+MID_H)  (blade flares back to full)
		//   consistent  : beyond that (constant blade cross-section, then disc cap)
		float TIP_H = 8.0f;   // length of the arrow-head cone
		// With both heights at 8, the constant body starts at y = −16. Beams up to 16 long draw
		// only the cone and the transition piece.
		float MID_H = 8.0f;   // length of the flaring transition piece

		// ---------- TIP (cone between r=r and r~0) ----------
		float tipRender = Math.min(cur, TIP_H);
		if (tipRender > 0.01f) {
			float tFrac = tipRender / TIP_H;              // 0..1
			// For example, r = 3 and cur = 4 give tFrac 0.5 and a bottom radius of 1.5. At full
			// tip length the radius reaches 0 and is clamped to 0.02.
			float rAtBottom = r * (1f - tFrac);
			drawFrustum(consumer, mat, nrm,
					0f, -tipRender,
					/*radTop*/ r, /*radBottom*/ Math.max(0.02F, rAtBottom),
					alpha, cr, cg, cb, t, wobbleAmp, wobbleFreq);
			// Disc cap on the open back face of the cone.
			if (tFrac >= 0.999f) {
				// The cap is drawn only once the cone is complete. It sits at y = 0, so its normal
				// is +1.
				drawDisc(consumer, mat, nrm, 0f, r, alpha, cr, cg, cb);
			}
		}

		// ---------- TRANSITION PIECE (flares from the apex to full width) ----------
		float midStart = TIP_H;
		float midEnd = Math.min(cur, TIP_H + MID_H);
		if (midEnd > midStart) {
			// For example, cur = 12 gives (12−8)/8 = 0.5, so the bottom radius is r·0.5.
			float f = Mth.m_14036_((midEnd - midStart) / MID_H, 0f, 1f);
			// Top stays at apex radius (~0), bottom flares to full width,
			// so the beam visually "erupts" from a point into the cylindrical body.
			float topR = Math.max(0.02F, r * f * 0f + r * 0f); // ~0 at apex
			// The top radius of 0.02 matches the clamped cone apex, so the two pieces meet without
			// a gap.
			drawFrustum(consumer, mat, nrm,
					-midStart, -midEnd,
					/*radTop*/ 0.02F, /*radBottom*/ Math.max(0.02F, r * f),
					alpha, cr, cg, cb, t, wobbleAmp, wobbleFreq);
		}

		// ---------- CONSISTENT BODY ----------
		float bodyStart = TIP_H + MID_H;
		// The body and its far cap appear only when the beam is longer than 16. The cap's y is
		// negative, so its normal is −1.
		if (cur > bodyStart) {
			drawFrustum(consumer, mat, nrm,
					-bodyStart, -cur,
					r, r,
					alpha, cr, cg, cb, t, wobbleAmp, wobbleFreq);
			// Cap the far end shut.
			drawDisc(consumer, mat, nrm, -cur, r, alpha, cr, cg, cb);
		} else if (cur > midStart) {
			// Beam ends mid-taper — very thin ring at the leading edge.
			float partial = Mth.m_14036_((cur - midStart) / MID_H, 0f, 1f);
			float rr = Math.max(0.05F, r * partial);
			// Draws a ring 0.001 tall at the leading edge. Its radius is at least 0.05, so it
			// stays visible as the flare starts.
			drawFrustum(consumer, mat, nrm,
					-cur - 0.001F, -cur,
					rr, rr,
					alpha, cr, cg, cb, t, wobbleAmp, wobbleFreq);
		}
	}

	/** Tapering, breathing cylinder/frustum from y1 down to y2. */
	private void drawFrustum(VertexConsumer consumer, Matrix4f mat, Matrix3f nrm,
							 float y1, float y2, float rTop, float rBot,
							 int alpha, int cr, int cg, int cb,
							 float t, float wobbleAmp, float wobbleFreq) {
		// Spans shorter than 0.001 emit nothing.
		if (Math.abs(y2 - y1) < 0.001f) return;
		for (int i = 0; i < SEGMENTS; i++) {
			float a0 = (float) (2 * Math.PI * i / SEGMENTS);
			float a1 = (float) (2 * Math.PI * (i + 1) / SEGMENTS);
			float c0 = Mth.m_14089_(a0), s0 = Mth.m_14031_(a0);
			float c1 = Mth.m_14089_(a1), s1 = Mth.m_14031_(a1);

			// Two-frequency wobble — a slow fat breathing pulse + a fast fine shimmer.
			float w0 = 1f + wobbleAmp * Mth.m_14031_(a0 * 7f + t * wobbleFreq * 3f)
					+ wobbleAmp * 0.5f * Mth.m_14031_(a0 * 17f - t * wobbleFreq * 5f);
			// One w factor scales both the top and bottom radius at each angle, so the taper ratio
			// holds. With amplitude 0.045, w stays within 1 ± 0.0675.
			float w1 = 1f + wobbleAmp * Mth.m_14031_(a1 * 7f + t * wobbleFreq * 3f)
					+ wobbleAmp * 0.5f * Mth.m_14031_(a1 * 17f - t * wobbleFreq * 5f);

			float rt0 = rTop * w0, rt1 = rTop * w1;
			float rb0 = rBot * w0, rb1 = rBot * w1;

			float x0t = c0 * rt0, z0t = s0 * rt0;
			float x1t = c1 * rt1, z1t = s1 * rt1;
			float x0b = c0 * rb0, z0b = s0 * rb0;
			float x1b = c1 * rb1, z1b = s1 * rb1;

			// The normal averages the edge's two outward directions without normalising, so its
			// length follows the wobble.
			float wx = (c0 * w0 + c1 * w1) * 0.5f;
			float wz = (s0 * w0 + s1 * w1) * 0.5f;

			// The second quad reverses the winding and negates the normal, so both sides render
			// with culling off.
			quad(consumer, mat, nrm,
					x0t, y1, z0t, x1t, y1, z1t, x1b, y2, z1b, x0b, y2, z0b,
					wx, 0f, wz, cr, cg, cb, alpha);
			// Mirror so the cylinder is lit from inside too (no backface cull).
			quad(consumer, mat, nrm,
					x0t, y1, z0t, x0b, y2, z0b, x1b, y2, z1b, x1t, y1, z1t,
					-wx, 0f, -wz, cr, cg, cb, alpha);
		}
	}

	private void quad(VertexConsumer c, Matrix4f mat, Matrix3f nrm,
					  float x0, float y0, float z0,
					  float x1, float y1, float z1,
					  float x2, float y2, float z2,
					  float x3, float y3, float z3,
					  float nx, float ny, float nz,
					  int cr, int cg, int cb, int a) {
		// Two triangles (a,b,c) + (a,c,d).
		tri(c, mat, nrm, x0, y0, z0, x1, y1, z1, x2, y2, z2, nx, ny, nz, cr, cg, cb, a);
		tri(c, mat, nrm, x0, y0, z0, x2, y2, z2, x3, y3, z3, nx, ny, nz, cr, cg, cb, a);
	}

	private void tri(VertexConsumer c, Matrix4f mat, Matrix3f nrm,
					 float ax, float ay, float az,
					 float bx, float by, float bz,
					 float cx, float cy, float cz,
					 float nx, float ny, float nz,
					 int cr, int cg, int cb, int a) {
		// Each triangle maps UVs (0,0), (1,0) and (0.5,1), so the texture spreads the same way
		// whatever the triangle's size.
		c.m_252986_(mat, ax, ay, az).m_6122_(cr, cg, cb, a).m_7421_(0f, 0f)
				.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();
		c.m_252986_(mat, bx, by, bz).m_6122_(cr, cg, cb, a).m_7421_(1f, 0f)
				.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();
		c.m_252986_(mat, cx, cy, cz).m_6122_(cr, cg, cb, a).m_7421_(0.5f, 1f)
				.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();
	}

	/** Flat disc at Y=y used to cap the open back face of the cone and the beam end. */
	private void drawDisc(VertexConsumer consumer, Matrix4f mat, Matrix3f nrm,
						  float y, float r, int alpha, int cr, int cg, int cb) {
		int a = alpha;
		// The cap at y = 0 faces +Y. Any cap below it, such as the beam end, faces −Y.
		float ny = y >= 0 ? 1f : -1f;
		for (int i = 0; i < SEGMENTS; i++) {
			float a0 = (float) (2 * Math.PI * i / SEGMENTS);
			float a1 = (float) (2 * Math.PI * (i + 1) / SEGMENTS);
			float s0 = Mth.m_14031_(a0), c0 = Mth.m_14089_(a0);
			float s1 = Mth.m_14031_(a1), c1 = Mth.m_14089_(a1);

			// UV center (0.5,0.5), rim at (0/1, 1).
			consumer.m_252986_(mat, 0f, y, 0f).m_6122_(cr, cg, cb, a).m_7421_(0.5f, 0.5f)
					.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, 0f, ny, 0f).m_5752_();
			// The front fan runs centre, c1, c0. The mirrored fan below reverses this order and
			// flips the normal.
			consumer.m_252986_(mat, c1 * r, y, s1 * r).m_6122_(cr, cg, cb, a).m_7421_(1f, 1f)
					.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, 0f, ny, 0f).m_5752_();
			consumer.m_252986_(mat, c0 * r, y, s0 * r).m_6122_(cr, cg, cb, a).m_7421_(0f, 1f)
					.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, 0f, ny, 0f).m_5752_();
			// Mirror for two-sided lighting so the cap never goes dark from the side.
			consumer.m_252986_(mat, 0f, y, 0f).m_6122_(cr, cg, cb, a).m_7421_(0.5f, 0.5f)
					.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, 0f, -ny, 0f).m_5752_();
			consumer.m_252986_(mat, c0 * r, y, s0 * r).m_6122_(cr, cg, cb, a).m_7421_(0f, 1f)
					.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, 0f, -ny, 0f).m_5752_();
			consumer.m_252986_(mat, c1 * r, y, s1 * r).m_6122_(cr, cg, cb, a).m_7421_(1f, 1f)
					.m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, 0f, -ny, 0f).m_5752_();
		}
	}
}
