// Stand-in for software.bernie.geckolib.renderer.GeoBlockRenderer (GeckoLib): renders an animated block entity: render type from its model and a run of its animation controllers (drawing is a no-op).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Each render call stores the block entity, fetches a buffer for the model's render type and runs
 * its controllers keyed by the packed block position; unlike GeckoLib, it draws no geometry.
 */
public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public T getAnimatable() {
        return animatable;
    }

    public long getInstanceId(T animatable) {
        return animatable.m_58899_().m_121878_();
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return model.getRenderType(animatable, texture);
    }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = blockEntity;
        RenderType renderType = getRenderType(blockEntity, getTextureLocation(blockEntity), bufferSource, partialTick);
        if (renderType != null) bufferSource.m_6299_(renderType);
        model.handleAnimations(blockEntity, getInstanceId(blockEntity), new AnimationState<>(blockEntity, 0f, 0f, partialTick, false));
    }
}
