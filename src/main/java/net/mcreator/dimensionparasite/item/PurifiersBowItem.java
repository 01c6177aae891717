package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.entity.PurifiersBowArrow2Entity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Purifier's bow: draws like a bow and shoots PurifiersBowArrow2Entity, using up a purifiers_bow_arrow.
 */
public class PurifiersBowItem extends Item {
	public PurifiersBowItem() {
		super(new Item.Properties().m_41503_(1200).m_41486_().m_41497_(Rarity.EPIC));
	}

	/**
	 * Starts drawing; the pull property registered in DimensionParasiteModItems reads the ticks of
	 * this use.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	/**
	 * Fires on release, on the server, if the player carries the arrow item (or is in creative).
	 * The shot's power follows the draw time: full after 20 ticks, nothing below 10% of that.
	 */
	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entityLiving, int timeLeft) {
		if (world.m_5776_() || !(entityLiving instanceof ServerPlayer entity))
			return;
		ItemStack ammo = findAmmo(entity);
		boolean creative = entity.m_150110_().f_35937_;
		if (ammo.m_41619_() && !creative)
			return;
		float pull = (this.m_8105_(itemstack) - timeLeft) / 20f;
		pull = (pull * pull + pull * 2) / 3;
		if (pull > 1)
			pull = 1;
		if (pull < 0.1f)
			return;
		PurifiersBowArrow2Entity entityarrow = PurifiersBowArrow2Entity.shoot(world, entity, world.m_213780_(), pull, 6, 1);
		if (itemstack.m_220157_(1, world.m_213780_(), entity)) {
			itemstack.m_41774_(1);
			itemstack.m_41721_(0);
		}
		if (creative) {
			entityarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
		} else {
			ammo.m_41774_(1);
		}
	}

	/**
	 * The off hand is looked at first, then the main inventory in slot order.
	 */
	private static ItemStack findAmmo(Player player) {
		Item ammo = DimensionParasiteModItems.PURIFIERS_BOW_ARROW.get();
		if (player.m_21206_().m_41720_() == ammo)
			return player.m_21206_();
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_41720_() == ammo)
				return stack;
		}
		return ItemStack.f_41583_;
	}
}
