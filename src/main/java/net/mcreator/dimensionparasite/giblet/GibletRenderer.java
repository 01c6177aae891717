package net.mcreator.dimensionparasite.giblet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders a giblet as a single detached body part. GeckoLib giblets (kind 1) are
 * drawn through {@link GeoGibletHelper}; all others through {@link VanillaGibletHelper}.
 */
@OnlyIn(Dist.CLIENT)
public class GibletRenderer extends EntityRenderer<GibletEntity> {
	/** Fallback texture for the entity itself; parts are drawn with their own textures. */
	private static final ResourceLocation PLACEHOLDER =
			new ResourceLocation("minecraft", "textures/misc/white.png");

	public GibletRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
		this.f_114477_ = 0.0F;
		this.f_114478_ = 0.0F;
	}

	@Override
	public ResourceLocation m_5478_(GibletEntity entity) {
		return PLACEHOLDER;
	}

	@Override
	public void m_7392_(GibletEntity entity, float yaw, float partialTick,
					   PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();
		// Rotations apply Y, then X, then Z, each from the prev value, the current value and
		// partialTick; changing the order changes the final orientation.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.prevRotY, entity.getRotY())));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTick, entity.prevRotX, entity.getRotX())));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.prevRotZ, entity.getRotZ())));
		float scale = entity.getRenderScale();
		int overlay = OverlayTexture.f_118083_;
		int index = entity.getPartIndex();

		if (entity.getKind() == 1) {
			// Stale: the GeckoLib model has no part at `index`, so retire.
			int total = GeoGibletHelper.partCount(entity.getGeoModel());
			// A total of 0 means the part list could not be read, so the giblet is kept; only a
			// known list shorter than the index retires it.
			if (total > 0 && index >= total) {
				// Every exit path makes this call exactly once, pairing with the poseStack call at
				// the top of the method.
				poseStack.m_85849_();
				markForRemoval(entity);
				return;
			}
			// A null or empty texture name gives null here, and that null is passed on as is.
			ResourceLocation tex = geoTexture(entity.getTextureName());
			GeoGibletHelper.renderGibletByIndex(poseStack, buffer, packedLight, overlay,
					entity.getGeoModel(), tex, index, scale);
		} else {
			// Stale: the vanilla model has no part at `index`, so retire.
			int total = VanillaGibletHelper.partCount(entity.getSourceType());
			if (total > 0 && index >= total) {
				poseStack.m_85849_();
				markForRemoval(entity);
				return;
			}
			// A null texture makes the helper fall back to the source mob's own default texture.
			VanillaGibletHelper.renderGibletByIndex(poseStack, buffer, packedLight, overlay,
					entity.getSourceType(), index, null, scale);
		}

		poseStack.m_85849_();
		super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
	}

	/** Marks the giblet as redundant so it gets removed. */
	public static void markForRemoval(GibletEntity entity) {
		entity.markRedundant();
	}

	private static ResourceLocation geoTexture(String name) {
		// Null or empty names yield no texture.
		if (name == null || name.isEmpty()) return null;
		// A name with ':' is taken as a full resource location.
		if (name.contains(":")) return ResourceLocation.m_135820_(name);
		// A bare name such as "worm" becomes dimension_parasite:textures/entities/worm.png.
		return new ResourceLocation("dimension_parasite", "textures/entities/" + name + ".png");
	}
}
