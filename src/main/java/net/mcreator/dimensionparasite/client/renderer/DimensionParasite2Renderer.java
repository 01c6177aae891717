/*
 * Draws one textured square turned to lie across the line from camera to entity and scaled to 50
 * units across, plus a fan of 300 multicoloured light rays built inside that same scaled pose.
 * m_7392_ sets up the facing rotation and scale and writes the square into the passed buffer
 * source. It then hands the pose to lightRays, whose vertices go to a separate buffer source. That
 * buffer is ended before the pose is restored and super.m_7392_ runs. Every ray angle, length and
 * width comes from a random source rebuilt from the same value each frame, so the fan stays fixed
 * apart from its spin.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.dimensionparasite.entity.DimensionParasite2Entity;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class DimensionParasite2Renderer extends EntityRenderer<DimensionParasite2Entity> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dimension_parasite", "textures/entities/dimension_parasite2.png");

    private static final ResourceLocation SOLID_WHITE_TEXTURE =
            new ResourceLocation("dimension_parasite", "textures/particle/white.png");

    /**
     * 0xF000F0 holds 240 in both the low and high 16-bit halves of the packed light value.
     */
    private static final int FULL_BRIGHTNESS = 0xF000F0;

    private static final float HALF_SQRT_3 = (float)(Math.sqrt(3.0) / 2.0);
    /**
     * At eight vertices each, 300 rays give 2400 vertices per frame.
     */
    private static final int RAY_COUNT = 300;

    // 彩色调色板
    private static final float[][] COLORS = {
            {1.0F, 0.1F, 0.1F}, {0.1F, 1.0F, 0.1F}, {0.1F, 0.1F, 1.0F},
            {1.0F, 0.8F, 0.0F}, {0.8F, 0.2F, 1.0F}, {0.0F, 1.0F, 1.0F}
    };

    public DimensionParasite2Renderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(DimensionParasite2Entity entity, float entityYaw,
                        float partialTicks, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {

        // The normalised direction from camera to entity; the square is turned to lie across it.
        Camera camera = this.f_114476_.f_114358_;
        Vec3 cameraPos = camera.m_90583_();
        Vec3 entityPos = entity.m_20182_();
        Vec3 lookVec = entityPos.m_82546_(cameraPos).m_82541_();

        // The pose comes in already moved from the camera to the entity.
        poseStack.m_85836_();

        // Rotates local +Z onto lookVec, so the square's (0,0,1) normal points along the view line
        // away from the camera and its plane is perpendicular to it.
        Quaternionf quat = new Quaternionf().rotationTo(
                new Vector3f(0.0F, 0.0F, 1.0F),
                new Vector3f((float) lookVec.f_82479_, (float) lookVec.f_82480_, (float) lookVec.f_82481_)
        );
        poseStack.m_252781_(quat);

        // Scale 50 turns the unit square from -0.5 to 0.5 into 50 units across; it stays in force
        // for lightRays, which runs before the matching m_85849_.
        float scale = 50.0F;
        poseStack.m_85841_(scale, scale, scale);

        RenderType renderType = RenderType.m_110473_(TEXTURE);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float half = 0.5F;
        float u0 = 0.0F, v0 = 0.0F, u1 = 1.0F, v1 = 1.0F;
        float nx = 0.0F, ny = 0.0F, nz = 1.0F;

        // Negative-y corners take v1 and positive-y corners take v0, so the texture's first row
        // lands at +Y.
        vertexConsumer.m_252986_(matrix, -half, -half, 0.0F).m_6122_(255,255,255,255).m_7421_(u0,v1).m_7122_(0,0).m_85969_(FULL_BRIGHTNESS).m_5601_(nx,ny,nz).m_5752_();
        vertexConsumer.m_252986_(matrix, -half,  half, 0.0F).m_6122_(255,255,255,255).m_7421_(u0,v0).m_7122_(0,0).m_85969_(FULL_BRIGHTNESS).m_5601_(nx,ny,nz).m_5752_();
        vertexConsumer.m_252986_(matrix,  half,  half, 0.0F).m_6122_(255,255,255,255).m_7421_(u1,v0).m_7122_(0,0).m_85969_(FULL_BRIGHTNESS).m_5601_(nx,ny,nz).m_5752_();
        vertexConsumer.m_252986_(matrix,  half, -half, 0.0F).m_6122_(255,255,255,255).m_7421_(u1,v1).m_7122_(0,0).m_85969_(FULL_BRIGHTNESS).m_5601_(nx,ny,nz).m_5752_();

        // Ticks plus the partial tick drive the ray spin; the ray scale argument is 1.0, so only
        // the pose scale of 50 enlarges the rays.
        float ticks = entity.f_19797_ + partialTicks;
        MultiBufferSource.BufferSource independentBuffer =
                Minecraft.m_91087_().m_91269_().m_110104_();

        lightRays(poseStack, ticks, 1.0F, independentBuffer);

        // The separate buffer is ended while the rotated, scaled pose is still in place and before
        // super.m_7392_ receives the same poseStack.
        independentBuffer.m_109911_();
        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private void lightRays(PoseStack poseStack, float tickCount, float scale, MultiBufferSource bufferSource) {
        // v*90 is added to each ray's last angle after the degree-to-radian conversion, so it
        // counts in radians: at 1000 ticks v is 0.2 and adds 18 radians.
        float v = tickCount / 5000.0F;
        // rotationY takes radians, so the fan turns 0.04 radians per tick, one full turn in about
        // 157 ticks.
        float rotation = tickCount * 0.04F;

        // The fixed value 432 gives the same draw order every frame, keeping each ray in place;
        // the six angle draws must stay ahead of the length and width draws.
        RandomSource random = RandomSource.m_216335_(432L);
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_234338_(SOLID_WHITE_TEXTURE));

        poseStack.m_85836_();
        poseStack.m_252781_(new Quaternionf().rotationY(rotation));

        int light = FULL_BRIGHTNESS;

        for (int i = 0; i < RAY_COUNT; ++i) {
            poseStack.m_85836_();

            // random*360*π/180 gives an angle in [0, 2π) radians.
            poseStack.m_252781_(new Quaternionf().rotationX(random.m_188501_() * 360.0F * (float) Math.PI / 180.0F));
            poseStack.m_252781_(new Quaternionf().rotationY(random.m_188501_() * 360.0F * (float) Math.PI / 180.0F));
            poseStack.m_252781_(new Quaternionf().rotationZ(random.m_188501_() * 360.0F * (float) Math.PI / 180.0F));
            poseStack.m_252781_(new Quaternionf().rotationX(random.m_188501_() * 360.0F * (float) Math.PI / 180.0F));
            poseStack.m_252781_(new Quaternionf().rotationY(random.m_188501_() * 360.0F * (float) Math.PI / 180.0F));
            poseStack.m_252781_(new Quaternionf().rotationZ(random.m_188501_() * 360.0F * (float) Math.PI / 180.0F + v * 90.0F));

            // Local lengths fall in [0, 256) and widths in [0, 0.8); after the pose scale of 50 a
            // ray can reach about 12800 units and be up to 40 wide.
            float length = random.m_188501_() * 256.0F * scale;
            float width = random.m_188501_() * 0.8F * scale;

            Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
            Matrix3f matrix3f = poseStack.m_85850_().m_252943_();

            // Ray i takes palette entry i % 6 for its first triangle and the next entry, wrapping
            // round, for its second: ray 5 uses entry 5, then entry 0.
            int colorIndex = i % COLORS.length;
            float[] color = COLORS[colorIndex];

            float alphaCenter = 1.0F;

            // Same two-triangle layout as before: the centre holds the colour at alpha 1.0, and
            // the repeated tip vertex closes each group of four into a triangle with fully
            // transparent tips.
            vertex01(consumer, matrix4f, matrix3f, color[0], color[1], color[2], alphaCenter, light);
            vertex2(consumer, matrix4f, matrix3f, length, width, light);
            vertex3(consumer, matrix4f, matrix3f, length, width, light);
            vertex3(consumer, matrix4f, matrix3f, length, width, light);

            int nextColorIndex = (colorIndex + 1) % COLORS.length;
            float[] nextColor = COLORS[nextColorIndex];

            vertex01(consumer, matrix4f, matrix3f, nextColor[0], nextColor[1], nextColor[2], alphaCenter, light);
            vertex3(consumer, matrix4f, matrix3f, length, width, light);
            vertex4(consumer, matrix4f, matrix3f, length, width, light);
            vertex4(consumer, matrix4f, matrix3f, length, width, light);

            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }

    private static void vertex01(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                 float r, float g, float b, float alpha, int light) {
        // Only this centre vertex carries colour; all three tip helpers write 0,0,0,0, so each ray
        // fades from the centre outward.
        consumer.m_252986_(matrix4f, 0.0F, 0.0F, 0.0F)
                .m_85950_(r, g, b, alpha)
                .m_7421_(0.0F, 0.0F)
                .m_7122_(0, 0)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    private static void vertex2(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                float length, float width, int light) {
        // Tip corners lie at distance length along +Y on a circle of radius width, 120 degrees
        // apart: (-0.866w, -0.5w), (0.866w, -0.5w) and (0, w) in x and z.
        consumer.m_252986_(matrix4f, -HALF_SQRT_3 * width, length, -0.5F * width)
                .m_6122_(0, 0, 0, 0)
                .m_7421_(0.0F, 0.0F)
                .m_7122_(0, 0)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    private static void vertex3(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                float length, float width, int light) {
        consumer.m_252986_(matrix4f, HALF_SQRT_3 * width, length, -0.5F * width)
                .m_6122_(0, 0, 0, 0)
                .m_7421_(0.0F, 0.0F)
                .m_7122_(0, 0)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    private static void vertex4(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                float length, float width, int light) {
        consumer.m_252986_(matrix4f, 0.0F, length, width)
                .m_6122_(0, 0, 0, 0)
                .m_7421_(0.0F, 0.0F)
                .m_7122_(0, 0)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(DimensionParasite2Entity entity) {
        // Returns the same texture that m_7392_ uses for the facing square.
        return TEXTURE;
    }
}
