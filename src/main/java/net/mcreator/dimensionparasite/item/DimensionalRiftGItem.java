package net.mcreator.dimensionparasite.item;

import java.util.function.Consumer;
import net.mcreator.dimensionparasite.item.model.DimensionalRiftGItemModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The dimensional rift weapon. Its Mode tag (Normal, Impact, Rift Sever) is cycled by key G and
 * its beam is run by DimensionalRiftBeamProcedure, which names the animation to play in the
 * stack's "geckoAnim" tag. The item copies that name into animationprocedure, which the
 * GeckoLib controller plays and RiftChargeAnimSync reads.
 */
public class DimensionalRiftGItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * The animation to play; "empty" means idle ("stay" loops then). A one-shot animation sets it
	 * back to "empty" when it finishes.
	 */
	public String animationprocedure = "empty";
	private String prevAnim = "empty";
	/**
	 * The last "geckoAnim" value copied, so a finished one-shot is not restarted while the tag
	 * still holds its name.
	 */
	private String followedTag = "";

	public DimensionalRiftGItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private GeoItemRenderer<DimensionalRiftGItem> renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Built on first use, when the client's renderers exist.
				if (this.renderer == null)
					this.renderer = new GeoItemRenderer<>(new DimensionalRiftGItemModel());
				return this.renderer;
			}
		});
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Only the client's main-hand stack drives the animation, or the off-hand one when the main hand holds no rift
		// item. The hands are compared because selected is also true for the off-hand stack while slot 0 is selected.
		if (!world.m_5776_() || !(entity instanceof LivingEntity _livEnt)
				|| _livEnt.m_21205_() != itemstack && !(_livEnt.m_21206_() == itemstack && _livEnt.m_21205_().m_41720_() != this))
			return;
		String anim = itemstack.m_41782_() ? itemstack.m_41783_().m_128461_("geckoAnim") : "";
		if (!anim.equals(this.followedTag)) {
			this.followedTag = anim;
			if (!anim.isEmpty())
				this.animationprocedure = anim;
		}
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	private PlayState procedurePredicate(AnimationState<DimensionalRiftGItem> event) {
		if (this.animationprocedure.equals("empty") || this.animationprocedure.equals("stay")) {
			this.prevAnim = this.animationprocedure;
			return event.setAndContinue(RawAnimation.begin().thenLoop("stay"));
		}
		if (!this.animationprocedure.equals(this.prevAnim)) {
			// A new name restarts the controller. The "_remain" animations hold while the beam
			// fires; "attack" and "attack2" are the charge-ups and play once.
			this.prevAnim = this.animationprocedure;
			event.getController().forceAnimationReset();
			event.getController().setAnimation(this.animationprocedure.endsWith("_remain")
					? RawAnimation.begin().thenLoop(this.animationprocedure)
					: RawAnimation.begin().thenPlay(this.animationprocedure));
		} else if (event.getController().hasAnimationFinished()) {
			this.animationprocedure = "empty";
			this.prevAnim = "empty";
			return event.setAndContinue(RawAnimation.begin().thenLoop("stay"));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
