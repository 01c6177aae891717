package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Additive "glow" render types used by the laser beam renderer so the beam reads as
 * bright light (colour writes only, no depth writes).
 *
 *   {@link #additiveBeam(ResourceLocation)} — classic SRC_ALPHA→ONE additive, used
 *     for the narrow inner core shells. The vertex alpha carries falloff.
 *   {@link #additiveGlow(ResourceLocation)} — pure ONE→ONE additive with NO
 *     alpha-driven fade, used for the wide outer halo. Colour comes from the
 *     texture/vertex RGB only, so the halo brightens what's behind it.
 */
public final class LaserRenderTypes {
	/**
	 * Holds only static factories and is never instantiated.
	 */
	private LaserRenderTypes() {}

	/** SRC_ALPHA → ONE additive blending — inner core. */
	private static final RenderStateShard.TransparencyStateShard ADDITIVE_TRANSPARENCY = new RenderStateShard.TransparencyStateShard(
			"dimension_parasite_additive_transparency",
			() -> {
				RenderSystem.enableBlend();
				// With SRC_ALPHA→ONE, vertex alpha 128 adds about half the source colour and alpha
				// 0 adds nothing. That is why the core shells carry their falloff in alpha.
				RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
			},
			RenderSystem::defaultBlendFunc);

	/** ONE → ONE (pure colour add, alpha never fades the layer) — outer glow. */
	private static final RenderStateShard.TransparencyStateShard ADDITIVE_TRANSPARENCY_RAW = new RenderStateShard.TransparencyStateShard(
			"dimension_parasite_additive_raw",
			() -> {
				RenderSystem.enableBlend();
				// ONE→ONE ignores alpha. A shell of colour (70,12,12) adds that full amount,
				// clamped at 255, so overlapping halo shells keep stacking brightness.
				RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
			},
			RenderSystem::defaultBlendFunc);

	/** Emissive shader shared by both beam render types. */
	private static final RenderStateShard.ShaderStateShard EMISSIVE_SHADER =
			new RenderStateShard.ShaderStateShard(GameRenderer::m_234223_);

	/** Additive SRC_ALPHA→ONE beam shell (core). Lightmap off, no culling. */
	public static RenderType additiveBeam(ResourceLocation texture) {
		// The write mask (true,false) keeps colour writes and drops depth writes, so the shells
		// never hide each other. With culling off, inner faces draw too.
		RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
				.m_173292_(EMISSIVE_SHADER)
				.m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
				.m_110685_(ADDITIVE_TRANSPARENCY)
				.m_110687_(new RenderStateShard.WriteMaskStateShard(true, false))
				.m_110661_(new RenderStateShard.CullStateShard(false))
				.m_110671_(new RenderStateShard.LightmapStateShard(false))
				.m_110691_(false);
		return RenderType.m_173215_(
				"dimension_parasite_additive_beam",
				DefaultVertexFormat.f_85812_,
				VertexFormat.Mode.TRIANGLES,
				256,
				false,
				true,
				state);
	}

	/** Pure ONE→ONE additive glow shell (no alpha fade) — wide outer halo. */
	public static RenderType additiveGlow(ResourceLocation texture) {
		RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
				.m_173292_(EMISSIVE_SHADER)
				.m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
				.m_110685_(ADDITIVE_TRANSPARENCY_RAW)
				.m_110687_(new RenderStateShard.WriteMaskStateShard(true, false))
				.m_110661_(new RenderStateShard.CullStateShard(false))
				.m_110671_(new RenderStateShard.LightmapStateShard(false))
				.m_110691_(false);
		// This differs from additiveBeam only in its name and in using the ONE→ONE transparency
		// shard.
		return RenderType.m_173215_(
				"dimension_parasite_additive_glow",
				DefaultVertexFormat.f_85812_,
				VertexFormat.Mode.TRIANGLES,
				256,
				false,
				true,
				state);
	}
}
