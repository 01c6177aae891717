/*
 * Draws a GeckoLib-modelled entity at double size, then adds three effects around it each frame: a
 * fixed fan of red and purple light rays spinning about the entity, star sprites turned toward the
 * camera and read from ParasiteStarPool for this entity, and two halos turning in opposite
 * directions. m_7392_ runs the model pass through super first. It then calls
 * ParasiteStarVFX.ensureRegistered and computes one fractional tick count that all effects share.
 * Every effect writes its vertices to a separate buffer source, which is ended once after the last
 * effect. The effects only read entity state and the star pool and change neither.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.mcreator.dimensionparasite.ParasiteStarPool;
import net.mcreator.dimensionparasite.ParasiteStarVFX;
import net.mcreator.dimensionparasite.entity.DimensionParasite1Entity;
import net.mcreator.dimensionparasite.entity.model.DimensionParasite1Model;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DimensionParasite1Renderer extends GeoEntityRenderer<DimensionParasite1Entity> {

    // Textures
    private static final ResourceLocation SOLID_WHITE_TEXTURE =
            new ResourceLocation("dimension_parasite", "textures/particle/white.png");
    private static final ResourceLocation STAR_TEXTURE =
            new ResourceLocation("dimension_parasite", "textures/particle/glow_star.png");
    private static final ResourceLocation AURA_TEXTURE =
            new ResourceLocation("dimension_parasite", "textures/particle/guang.png");

    // Light ray colors
    private static final float[] RED = {1.0F, 0.1F, 0.1F};
    /**
     * RED and PURPLE are also the two ends of the star colour blend, and halved, they are the halo
     * colours.
     */
    private static final float[] PURPLE = {0.8F, 0.2F, 1.0F};

    // Constants
    private static final float HALF_SQRT_3 = (float)(Math.sqrt(3.0) / 2.0);
    /**
     * Each ray writes eight vertices, so 1000 rays put 8000 vertices into the buffer every frame.
     */
    private static final int RAY_COUNT = 1000;

    public DimensionParasite1Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DimensionParasite1Model());
        this.f_114477_ = 0.5f;
    }

    @Override
    public RenderType getRenderType(DimensionParasite1Entity animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick) {
        // Ignores the texture argument and builds the render type from the texture that m_5478_
        // returns for this entity.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, DimensionParasite1Entity entity,
                          BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // Both GeckoLib scale fields must be set before super.preRender runs, since that call
        // applies them; 2.0 doubles the model in height and width.
        float scale = 2.0F;
        this.scaleHeight = scale;
        this.scaleWidth = scale;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    protected float getDeathMaxRotation(DimensionParasite1Entity entityLivingBaseIn) {
        // Zero gives the death tilt applied by GeoEntityRenderer no angle, so the model keeps its
        // pose while dying.
        return 0.0F;
    }

    @Override
    public void m_7392_(DimensionParasite1Entity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The model is drawn by super first; every effect below comes after it and is skipped
        // entirely when entity.m_20145_() is true.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        if (entity.m_20145_()) return;

        // 确保VFX已注册
        ParasiteStarVFX.ensureRegistered();

        // Age in ticks plus the partial tick, so spin and colour cycles move smoothly between
        // ticks; age 40 at partialTick 0.25 gives 40.25.
        float ticks = entity.f_19797_ + partialTick;
        // All three effects write into this buffer source instead of the one passed in, and it is
        // ended only once after the halo, so any new effect must be called before that final call.
        MultiBufferSource.BufferSource independentBuffer =
                Minecraft.m_91087_().m_91269_().m_110104_();

        // 渲染光线
        lightRays(poseStack, ticks, 0.0f, 0.0f, 0.0f, 2.0f, independentBuffer, packedLight);

        // 渲染星星
        renderStars(poseStack, partialTick, independentBuffer, entity, ticks, packedLight);

        // 渲染光环
        renderHalo(poseStack, independentBuffer, entity, ticks, packedLight);

        independentBuffer.m_109911_();
    }

    // 光线渲染
    private void lightRays(PoseStack poseStack, float tickCount,
                           float x, float y, float z, float scale,
                           MultiBufferSource bufferSource, int packedLight) {
        // v grows by 1 every 5000 ticks and only shifts each ray's last angle by v*90; at 1000
        // ticks v is 0.2 and the shift is 18.
        float v = tickCount / 5000.0F;
        // Whole-fan spin; unlike the per-ray angles it goes through m_252961_, at 0.015 per tick,
        // so it reaches 3.0 after 200 ticks.
        float rotation = tickCount * 0.015F;

        // A fresh source built from the fixed value 432 on every call, so each frame draws the
        // same sequence of angles, lengths and widths and every ray keeps its place; only rotation
        // and v animate the fan.
        RandomSource random = RandomSource.m_216335_(432L);
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(SOLID_WHITE_TEXTURE));

        poseStack.m_85836_();
        poseStack.m_252880_(x, y, z);
        poseStack.m_252781_(Axis.f_252436_.m_252961_(rotation));

        // 240 << 16 is 15728640 (0xF00000), and this same value goes on every ray vertex.
        int light = 240 << 16;

        // Each iteration's m_85836_ is matched by m_85849_ at its end, so a ray's six angle turns
        // do not carry into the next ray.
        for (int i = 0; i < RAY_COUNT; ++i) {
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F + v * 90.0F));

            // With scale 2.0 from m_7392_, lengths fall in [0, 120) and widths in [0, 2); these
            // draws come after the six angle draws, so reordering any of them would reshuffle
            // every ray.
            float length = random.m_188501_() * 60.0F * scale;
            float width = random.m_188501_() * 1.0F * scale;

            Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
            Matrix3f matrix3f = poseStack.m_85850_().m_252943_();

            float[] centerColor, outerColor;
            // Even rays get a red centre and odd rays a purple one, so neighbouring rays
            // alternate.
            if ((i & 1) == 0) {
                centerColor = RED;
                outerColor = PURPLE;
            } else {
                centerColor = PURPLE;
                outerColor = RED;
            }

            float alphaCenter = 0.8F;
            float alphaOuter = 0.0F;

            // Two groups of four vertices: the coloured origin, then tip points with the last one
            // repeated, so each group covers only a triangle from the centre to two of the three
            // tip points. Tips carry zero colour and alpha, so a ray fades from 0.8 alpha at the
            // centre to nothing at its end.
            vertex01(consumer, matrix4f, matrix3f,
                    centerColor[0], centerColor[1], centerColor[2], alphaCenter, light);
            vertex2(consumer, matrix4f, matrix3f, length, width, light);
            vertex3(consumer, matrix4f, matrix3f, length, width, light);
            vertex3(consumer, matrix4f, matrix3f, length, width, light);

            vertex01(consumer, matrix4f, matrix3f,
                    centerColor[0], centerColor[1], centerColor[2], alphaCenter, light);
            vertex3(consumer, matrix4f, matrix3f, length, width, light);
            vertex4(consumer, matrix4f, matrix3f, length, width, light);
            vertex4(consumer, matrix4f, matrix3f, length, width, light);

            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }

    // 顶点渲染方法
    private static void vertex01(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                 float r, float g, float b, float alpha, int light) {
        // Shared centre vertex at the local origin, carrying the ray's only colour and alpha; its
        // normal points along local +Y, the direction the ray extends.
        consumer.m_252986_(matrix4f, 0.0f, 0.0f, 0.0f)
                .m_85950_(r, g, b, alpha)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    private static void vertex2(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                float length, float width, int light) {
        // Tip corners sit at distance length along +Y on a circle of radius width at 120 degree
        // spacing: vertex2 at (-0.866w, -0.5w), vertex3 at (0.866w, -0.5w), vertex4 at (0, w) in x
        // and z; for w = 2 these are (-1.73, -1), (1.73, -1) and (0, 2).
        consumer.m_252986_(matrix4f, -HALF_SQRT_3 * width, length, -0.5F * width)
                .m_6122_(0, 0, 0, 0)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    private static void vertex3(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                float length, float width, int light) {
        consumer.m_252986_(matrix4f, HALF_SQRT_3 * width, length, -0.5F * width)
                .m_6122_(0, 0, 0, 0)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    private static void vertex4(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                float length, float width, int light) {
        consumer.m_252986_(matrix4f, 0.0f, length, width)
                .m_6122_(0, 0, 0, 0)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    // 渲染星星
    private void renderStars(PoseStack poseStack, float partialTick,
                             MultiBufferSource bufferSource, DimensionParasite1Entity entity,
                             float ticks, int packedLight) {
        // Stars are looked up by entity.m_19879_(), so each entity draws only its own pool
        // entries; an empty list returns before any buffer is requested.
        List<ParasiteStarPool.StarVFX> stars = ParasiteStarPool.get(entity.m_19879_());
        if (stars.isEmpty()) return;

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(STAR_TEXTURE));
        // The camera is read once here and shared by every star to turn its quad.
        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        int light = 240 << 16;

        // The entity position is subtracted from each star position, turning world coordinates
        // into offsets from the pose origin this renderer draws around.
        double ex = entity.m_20185_();
        double ey = entity.m_20186_();
        double ez = entity.m_20189_();

        for (ParasiteStarPool.StarVFX star : stars) {
            // Null entries and stars without a position are skipped, so they do not stop the rest
            // from drawing.
            if (star == null || star.position == null) continue;

            // Alpha comes from m_14179_ over partialTick, the previous fourth colour component and
            // the current one; stars at or below 0.001 write no vertices.
            float alpha = Mth.m_14179_(partialTick, star.oldColour[3], star.colour[3]);
            if (alpha <= 0.001F) continue;

            // 颜色变化
            float mix = 0.5F + 0.5F * (float)Math.sin(ticks * 0.03F + star.age * 1.2F);
            // mix runs from 0 to 1 as the sine swings, blending each star between RED at mix 0 and
            // PURPLE at mix 1; star.age shifts the phase so stars differ. At mix 0.5 the colour is
            // (0.9, 0.15, 0.55).
            float r = RED[0] * (1.0F - mix) + PURPLE[0] * mix;
            float g = RED[1] * (1.0F - mix) + PURPLE[1] * mix;
            float b = RED[2] * (1.0F - mix) + PURPLE[2] * mix;

            // star.size times 10 becomes the half-extent, so a size of 0.05 gives a quad 1.0
            // across.
            renderStar(poseStack, consumer, camera,
                    (float)(star.position.f_82479_ - ex),
                    (float)(star.position.f_82480_ - ey),
                    (float)(star.position.f_82481_ - ez),
                    star.size * 10.0f, r, g, b, alpha, light);
        }
    }

    private void renderStar(PoseStack poseStack, VertexConsumer consumer, Camera camera,
                            float x, float y, float z, float size,
                            float r, float g, float b, float alpha, int light) {
        // Moves to the star's offset, then turns by the camera's two angles so the quad's +Z
        // normal faces the viewer.
        poseStack.m_85836_();
        poseStack.m_252880_(x, y, z);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-camera.m_90590_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));

        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Matrix3f matrix3f = poseStack.m_85850_().m_252943_();

        // half equals size, so the quad reaches size on each side of its centre and is 2*size
        // across.
        float half = size;
        // Alpha is clamped into [0, 1] before any vertex is written.
        float finalAlpha = Mth.m_14036_(alpha, 0.0F, 1.0F);

        // Corners go bottom-left, top-left, top-right, bottom-right with UVs (0,1), (0,0), (1,0),
        // (1,1), covering the whole star texture once.
        consumer.m_252986_(matrix4f, -half, -half, 0.0F).m_85950_(r, g, b, finalAlpha).m_7421_(0.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, 0.0F, 1.0F).m_5752_();
        consumer.m_252986_(matrix4f, -half, half, 0.0F).m_85950_(r, g, b, finalAlpha).m_7421_(0.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, 0.0F, 1.0F).m_5752_();
        consumer.m_252986_(matrix4f, half, half, 0.0F).m_85950_(r, g, b, finalAlpha).m_7421_(1.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, 0.0F, 1.0F).m_5752_();
        consumer.m_252986_(matrix4f, half, -half, 0.0F).m_85950_(r, g, b, finalAlpha).m_7421_(1.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, 0.0F, 1.0F).m_5752_();

        poseStack.m_85849_();
    }

    // 渲染光环
    private void renderHalo(PoseStack poseStack, MultiBufferSource bufferSource,
                            DimensionParasite1Entity entity, float ticks, int packedLight) {
        // Despite its name this divides the colour and is not an opacity: RED becomes (0.5, 0.05,
        // 0.05) and PURPLE (0.4, 0.1, 0.5), while the vertex alpha passed is 1.0.
        float alpha = 2.0F;
        int light = 240 << 16;

        // 红色光环
        VertexConsumer consumer1 = bufferSource.m_6299_(RenderType.m_110473_(AURA_TEXTURE));
        drawHalo(poseStack, consumer1, entity, ticks, 1.0F,
                RED[0] / alpha, RED[1] / alpha, RED[2] / alpha, 1.0F, light);

        // 紫色光环
        VertexConsumer consumer2 = bufferSource.m_6299_(RenderType.m_110473_(AURA_TEXTURE));
        // Negated ticks make the purple halo turn at the same rate as the red one but in the
        // opposite direction.
        drawHalo(poseStack, consumer2, entity, -ticks, 1.0F,
                PURPLE[0] / alpha, PURPLE[1] / alpha, PURPLE[2] / alpha, 1.0F, light);
    }

    private void drawHalo(PoseStack poseStack, VertexConsumer consumer, DimensionParasite1Entity entity,
                          float ticks, float size, float r, float g, float b, float a, int light) {
        poseStack.m_85836_();
        // A zero translation leaves the halo centred on the entity origin.
        poseStack.m_85837_(0, 0, 0);
        // Spin is ticks times 0.01 through m_252961_, so passing -ticks mirrors the turn.
        poseStack.m_252781_(Axis.f_252436_.m_252961_(ticks * 0.01F));

        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Matrix3f matrix3f = poseStack.m_85850_().m_252943_();

        // size 1.0 gives halfSize 1.5, a 3 by 3 quad centred on the origin in the local XY plane.
        float halfSize = size * 1.5f;

        // Each pass writes four corners using matrix4f and matrix3f taken before the loop, so each
        // call writes eight halo vertices.
        for (int i = 0; i < 2; i++) {
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252403_.m_252961_(i == 0 ? 0 : (float)Math.PI / 2f));

            vertexQuad(consumer, matrix4f, matrix3f, -halfSize, -halfSize, 0, r, g, b, a, light);
            vertexQuad(consumer, matrix4f, matrix3f, -halfSize, halfSize, 0, r, g, b, a, light);
            vertexQuad(consumer, matrix4f, matrix3f, halfSize, halfSize, 0, r, g, b, a, light);
            vertexQuad(consumer, matrix4f, matrix3f, halfSize, -halfSize, 0, r, g, b, a, light);

            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }

    private void vertexQuad(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                            float x, float y, float z, float r, float g, float b, float a, int light) {
        // UV follows each coordinate's sign: negative x gives u 0 and otherwise 1, negative y
        // gives v 1 and otherwise 0. So (-1.5, -1.5) gets (0, 1) and (1.5, 1.5) gets (1, 0), and a
        // zero coordinate counts as positive.
        consumer.m_252986_(matrix4f, x, y, z)
                .m_85950_(r, g, b, a)
                .m_7421_(x < 0 ? 0.0f : 1.0f, y < 0 ? 1.0f : 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }
}
