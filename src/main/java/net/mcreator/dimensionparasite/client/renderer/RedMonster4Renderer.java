/*
 * Draws a GeckoLib entity and, while its laser charge is above a small threshold, adds a glowing
 * orb of seven nested translucent spheres on top of the model. The render override first lets the
 * superclass draw the model. It then reads the entity's charge and age to work out a radius that
 * grows and throbs. Each shell is tessellated by drawSphere into a buffer source taken from the
 * Minecraft client rather than the one passed in, and that buffer is flushed before returning.
 * Shell size, colour and opacity come from the SHELLS table, with opacity scaled by the charge.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.dimensionparasite.entity.RedMonster4Entity;
import net.mcreator.dimensionparasite.entity.model.RedMonster4Model;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RedMonster4Renderer extends GeoEntityRenderer<RedMonster4Entity> {

    private static final int CYCLE_TICKS = 1800;
    private static final int CHARGE_START = 1000;
    private static final int FIRE_TICK = 1200;

    private static final float ORB_RADIUS = 1.0F;    // final size: radius 1, diameter 2 blocks
    /**
     * Each shell is 40 x 20 = 800 quads, each sent twice (front and back) as four vertices:
     * 6,400 vertices per shell, 44,800 for all seven.
     */
    private static final int SEGMENTS = 40;
    /**
     * RINGS cuts the polar angle 0..π into 20 bands of 9 degrees each, and SEGMENTS cuts the full
     * turn into 40 slices of the same 9 degrees.
     */
    private static final int RINGS = 20;
    private static final int FULL_LIGHT = 0xF00000;

    /**
     * Used for every shell; each quad maps UVs 0..1, so the whole texture stretches over every
     * quad and the vertex colour supplies the actual tint.
     */
    private static final ResourceLocation WHITE =
            new ResourceLocation("dimension_parasite", "textures/particle/white.png");

    // per shell: radius factor, base alpha, red, green, blue
    private static final float[][] SHELLS = {
            {1.00F, 34, 255,  15,  15},
            {0.86F, 55, 255,  45,  45},
            {0.72F, 82, 255,  85,  85},
            {0.58F, 118, 255, 135, 135},
            {0.44F, 165, 255, 190, 190},
            {0.30F, 215, 255, 235, 235},
            {0.16F, 255, 255, 255, 255},
    };

    public RedMonster4Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RedMonster4Model());
        this.f_114477_ = 0.5F;
    }

    @Override
    public RenderType getRenderType(RedMonster4Entity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Ignores the texture argument and builds the render type from the texture that m_5478_
        // returns for this entity.
        return RenderType.m_110473_(m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, RedMonster4Entity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Resetting both scales to 1 before every super.preRender call keeps the model at its
        // unscaled size each frame.
        this.scaleWidth = 1F;
        this.scaleHeight = 1F;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_7392_(RedMonster4Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model is drawn first, so the orb is layered after it in the same frame.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // When the entity's m_20145_ check is true, only the superclass drawing happens and no orb
        // is built.
        if (entity.m_20145_()) return;

        float charge = entity.getLaserCharge();
        // A charge of 0.001 or less produces no orb, which skips building all seven shells while
        // idle.
        if (charge <= 0.001F) return;
        // Clamping into 0..1 keeps grow, pulse speed and dim inside their intended ranges even if
        // the entity reports a charge above 1.
        charge = Mth.m_14036_(charge, 0F, 1F);
        // The entity's tick counter plus partialTicks gives a continuous time, so the throb stays
        // smooth between ticks.
        float tick = entity.f_19797_ + partialTicks;

        // grows over the first 15% of the charge, then stays at full size
        float grow = Mth.m_14036_(charge / 0.15F, 0F, 1F);
        // throb gets faster as the charge rises
        float pulse = 1.0F + 0.22F * Mth.m_14031_(tick * (0.3F + charge * 1.2F));
        // Pulse swings between 0.78 and 1.22. At charge 0.075, grow is 0.5 and the radius varies
        // from 0.39 to 0.61. At full charge, the sine advances 1.5 per tick, about a 4.2-tick
        // period, against 0.3 per tick, about 21 ticks, near zero charge.
        float radius = ORB_RADIUS * grow * pulse;
        // Because pulse never drops below 0.78, this only triggers while grow is tiny, for a
        // charge just above the earlier cutoff.
        if (radius <= 0.01F) return;

        // Added to every vertex y, so the orb centre sits 0.25 above the pose origin.
        float cy = 0.25F;   // vertical offset of the orb centre

        MultiBufferSource.BufferSource independentBuffer = Minecraft.m_91087_()
                .m_91269_()
                .m_110104_();
        VertexConsumer consumer = independentBuffer.m_6299_(
                RenderType.m_234338_(WHITE));

        // The matrices below are read from the top of the pose stack after this push, and the
        // matching pop follows the shell loop.
        poseStack.m_85836_();
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        Matrix3f nrm = poseStack.m_85850_().m_252943_();

        // Charge 0 gives 0.4 and charge 1 gives 1.0. The outermost alpha 34 becomes 13 at the low
        // end, and the innermost 255 becomes 102.
        float dim = 0.4F + 0.6F * charge;   // shell strength ramps with charge
        for (int s = 0; s < SHELLS.length; s++) {
            int a = (int) (SHELLS[s][1] * dim);
            int cr = (int) SHELLS[s][2];
            int cg = (int) SHELLS[s][3];
            int cb = (int) SHELLS[s][4];
            // Shells are drawn from the largest radius factor (1.0) down to the smallest (0.16),
            // all sharing the same animated base radius.
            drawSphere(consumer, mat, nrm, cy, radius * SHELLS[s][0], a, cr, cg, cb);
        }

        poseStack.m_85849_();
        // Flushing here draws the orb vertices immediately rather than leaving them to a later
        // batch of that buffer source.
        independentBuffer.m_109911_();
    }

    /**
     * Tessellates a sphere centred at (0, cy, 0) as RINGS latitude bands from the top pole (phi 0,
     * y = +radius) to the bottom pole (phi π), each cut into SEGMENTS quads. At the poles the ring
     * radius is 0, so those quads collapse to triangles.
     */
    private void drawSphere(VertexConsumer consumer, Matrix4f mat, Matrix3f nrm,
                            float cy, float radius, int a, int cr, int cg, int cb) {
        for (int ring = 0; ring < RINGS; ring++) {
            float phi0 = (float) (Math.PI * ring / RINGS);
            float phi1 = (float) (Math.PI * (ring + 1) / RINGS);
            // Cosine of the polar angle gives height and sine gives the ring's horizontal radius,
            // so each ring point lies at distance radius from the centre.
            float y0 = Mth.m_14089_(phi0) * radius;
            float y1 = Mth.m_14089_(phi1) * radius;
            float r0 = Mth.m_14031_(phi0) * radius;
            float r1 = Mth.m_14031_(phi1) * radius;
            for (int seg = 0; seg < SEGMENTS; seg++) {
                float a0 = (float) (Math.PI * 2 * seg / SEGMENTS);
                float a1 = (float) (Math.PI * 2 * (seg + 1) / SEGMENTS);
                float c0 = Mth.m_14089_(a0), s0 = Mth.m_14031_(a0);
                float c1 = Mth.m_14089_(a1), s1 = Mth.m_14031_(a1);

                float x0t = c0 * r0, z0t = s0 * r0;
                float x1t = c1 * r0, z1t = s1 * r0;
                float x0b = c0 * r1, z0b = s0 * r1;
                float x1b = c1 * r1, z1b = s1 * r1;
                float yt = cy + y0, yb = cy + y1;

                // One normal is shared by all four vertices of a quad. It averages the two edge
                // directions horizontally and the two ring cosines vertically.
                float nx = (c0 + c1) * 0.5F;
                float ny = (Mth.m_14089_(phi0) + Mth.m_14089_(phi1)) * 0.5F;
                float nz = (s0 + s1) * 0.5F;

                // front
                consumer.m_252986_(mat, x0t, yt, z0t).m_6122_(cr, cg, cb, a).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();
                consumer.m_252986_(mat, x1t, yt, z1t).m_6122_(cr, cg, cb, a).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();
                consumer.m_252986_(mat, x1b, yb, z1b).m_6122_(cr, cg, cb, a).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();
                consumer.m_252986_(mat, x0b, yb, z0b).m_6122_(cr, cg, cb, a).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, nx, ny, nz).m_5752_();

                // back (reversed normals)
                consumer.m_252986_(mat, x0t, yt, z0t).m_6122_(cr, cg, cb, a).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, -nx, -ny, -nz).m_5752_();
                consumer.m_252986_(mat, x0b, yb, z0b).m_6122_(cr, cg, cb, a).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, -nx, -ny, -nz).m_5752_();
                consumer.m_252986_(mat, x1b, yb, z1b).m_6122_(cr, cg, cb, a).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, -nx, -ny, -nz).m_5752_();
                consumer.m_252986_(mat, x1t, yt, z1t).m_6122_(cr, cg, cb, a).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(FULL_LIGHT).m_252939_(nrm, -nx, -ny, -nz).m_5752_();
            }
        }
    }
}
