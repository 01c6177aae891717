package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.mcreator.dimensionparasite.procedures.GravityModifierProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.DataSlot;

/**
 * Menu of the personal gravity screen: no slots, two values the sliders edit, starting from the
 * player's stored gravity (cut to whole numbers, as the sliders are).
 */
public class GravityChangeMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final DataSlot verticalGravity, horizontalGravity;

	public GravityChangeMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.GRAVITY_CHANGE.get(), id, inv, extraData, 0, 0);
		this.verticalGravity = this.m_38895_(DataSlot.m_39401_());
		this.horizontalGravity = this.m_38895_(DataSlot.m_39401_());
		this.verticalGravity.m_6422_((int) GravityModifierProcedure.getGravityY(entity));
		this.horizontalGravity.m_6422_((int) GravityModifierProcedure.getGravityXZ(entity));
	}
}
