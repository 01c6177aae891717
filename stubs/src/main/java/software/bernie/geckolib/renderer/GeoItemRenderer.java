// Stand-in for software.bernie.geckolib.renderer.GeoItemRenderer (GeckoLib): the custom renderer of an animated item: render type from its model and a run of its animation controllers for the stack (drawing is a no-op).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    protected ItemStack currentItemStack;
    protected ItemDisplayContext renderPerspective;
    protected T animatable;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public T getAnimatable() {
        return animatable;
    }

    /** One animation instance per stack here (the identity of the stack). */
    public long getInstanceId(T animatable) {
        // GeckoLib reads an id stored on the stack instead, so a copied stack keeps its animations
        // there but gets a fresh manager here.
        return System.identityHashCode(currentItemStack);
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return model.getRenderType(animatable, texture);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource,
            int packedLight, int packedOverlay) {
        this.animatable = (T) stack.m_41720_();
        this.currentItemStack = stack;
        this.renderPerspective = transformType;
        RenderType renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, 0f);
        if (renderType != null) bufferSource.m_6299_(renderType);
        // The partial tick is fixed at 0 here, unlike GeckoLib, which passes the frame time.
        model.handleAnimations(animatable, getInstanceId(animatable), new AnimationState<>(animatable, 0f, 0f, 0f, false));
    }
}
