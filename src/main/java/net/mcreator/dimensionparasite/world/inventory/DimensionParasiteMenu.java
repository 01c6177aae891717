package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * What the mod's menus share: the opener's level, player and block position, the custom slots
 * (held by the menu itself, numbered from 0) that procedures reach through get(), then the player's
 * inventory, shift-click moves between the two, and the return of custom items on close.
 */
abstract class DimensionParasiteMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public final Level world;
	public final Player entity;
	public int x, y, z;
	protected final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private final int returned;
	private int inputs;

	/**
	 * size custom slots; the first returned of them go back to the player when the menu closes.
	 * extraData starts with the opener's block position when the server sent one.
	 */
	DimensionParasiteMenu(MenuType<?> type, int id, Inventory inv, FriendlyByteBuf extraData, int size, int returned) {
		super(type, id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		this.internal = new ItemStackHandler(size);
		this.returned = returned;
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
	}

	/** Adds custom slot index at (sx, sy); an output slot (added after the others) takes no item from the player. */
	protected void addCustomSlot(int index, int sx, int sy, boolean output) {
		if (!output)
			inputs++;
		this.customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, sx, sy) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return !output && super.m_5857_(stack);
			}

			@Override
			public void m_6654_() {
				super.m_6654_();
				slotChanged(index, 0);
			}

			@Override
			public void m_142406_(Player entity, ItemStack stack) {
				super.m_142406_(entity, stack);
				slotChanged(index, 1);
			}
		}));
	}

	/** Custom slot slotid changed (ctype 0) or had its stack taken (ctype 1); menus that react override this. */
	protected void slotChanged(int slotid, int ctype) {
	}

	/** The player's 3 rows of 9 and the hotbar, placed for a screen of the given size. */
	protected void addPlayerInventory(Inventory inv, int width, int height) {
		int dx = (width - 176) / 2, dy = height - 166;
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, dx + 8 + sj * 18, dy + 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, dx + 8 + si * 18, dy + 142));
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	/** Shift-click: a custom slot's stack goes to the player's inventory, the player's goes into the non-output custom slots. */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		int n = customSlots.size();
		if (index < 0 || index >= this.f_38839_.size() || !this.f_38839_.get(index).m_6657_())
			return ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		ItemStack stack = slot.m_7993_();
		ItemStack copy = stack.m_41777_();
		if (!(index < n ? this.m_38903_(stack, n, this.f_38839_.size(), true) : this.m_38903_(stack, 0, inputs, false)))
			return ItemStack.f_41583_;
		if (index < n)
			slot.m_40234_(stack, copy);
		if (stack.m_41619_())
			slot.m_5852_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		if (stack.m_41613_() == copy.m_41613_())
			return ItemStack.f_41583_;
		slot.m_142406_(player, stack);
		return copy;
	}

	/** On the server the returned custom slots are emptied into the player's inventory, or dropped if the player is gone. */
	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		if (player instanceof ServerPlayer serverPlayer) {
			for (int j = 0; j < returned; ++j) {
				ItemStack stack = internal.extractItem(j, internal.getStackInSlot(j).m_41613_(), false);
				if (!serverPlayer.m_6084_() || serverPlayer.m_9232_())
					player.m_36176_(stack, false);
				else
					player.m_150109_().m_150079_(stack);
			}
		}
	}
}
