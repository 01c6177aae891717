/*
 * Hands the player a random gift from the Asimov whose screen they have open, and lowers their
 * favorability in return. It first checks that an AsimovEntity is near the given position. It then
 * walks nearby entities nearest-first to find the one whose UUID string the player's capability
 * saved as asimovUUID when the screen opened. A gift needs favorability of at least 1 and a
 * "senttime" of 0 or less on that entity; giving one lowers favorability by 0.25 and sets senttime
 * to 10, which the calm-state tick counts back down.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;

public class AsimovDoActiongiftreturnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity asimovshow = null;
		ItemStack presentitem = ItemStack.f_41583_;
		double number = 0;
		// Only runs while the player's open container menu is the Asimov GUI, so the saved
		// asimovUUID belongs to the screen in use.
		if (entity instanceof Player _plr && _plr.f_36096_ instanceof AsimovGUIMenu) {
			// A quick presence check on a cube 8 blocks on a side around the position. The search
			// below covers the same cube, since a zero-size box grown by 4 also spans 8.
			if (!world.m_6443_(AsimovEntity.class, AABB.m_165882_(new Vec3(x, y, z), 8, 8, 8), e -> true).isEmpty()) {
				{
					Vec3 center = new Vec3(x, y, z);
					AABB entityaxisalignedbb = new AABB(center, center).m_82400_(4.0);
					List<Entity> _entfound = world.m_6443_(Entity.class, entityaxisalignedbb, e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList();
					for (Entity entityiterator : _entfound) {
						// The first match wins. With no match asimovshow stays null, and the
						// instanceof check below ends the procedure with nothing changed.
						if (entityiterator.m_20149_().equals((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovUUID)) {
							asimovshow = entityiterator;
							break;
						}
					}
				}
				if (asimovshow instanceof AsimovEntity) {
					if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability >= 1) {
						// senttime is a double in the entity's persistent data. A missing tag
						// reads as 0, so a fresh Asimov can give a gift at once.
						if (asimovshow.getPersistentData().m_128459_("senttime") <= 0) {
							// Example: favorability 1.0 becomes 0.75, which fails the >= 1 check
							// until it is raised again; 1.2 becomes 0.95 and also blocks the next
							// gift.
							double favorability = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability - 0.25;
							entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.asimovFavorability = favorability;
								capability.syncPlayerVariables(entity);
							});
							// An inclusive integer roll from 0 to 100, giving 101 outcomes. The
							// bands hold 6, 8, 10, 10, 20, 20 and 27 values, so the first item
							// comes up 6 times in 101 and the last 27 times in 101. Every outcome
							// falls in a band, so presentitem is always replaced.
							number = Mth.m_216271_(RandomSource.m_216327_(), 0, 100);
							if (0 <= number && number <= 5) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.BROKEN_ASIMOVS_THUNDER_PURIFIER.get()).m_41777_();
							} else if (6 <= number && number <= 13) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.LUMINARY_AZURE_CHAIN.get()).m_41777_();
							} else if (14 <= number && number <= 23) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.ENHANCED_NEEDLE_2.get()).m_41777_();
							} else if (24 <= number && number <= 33) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.GUN_ASIMOV.get()).m_41777_();
							} else if (34 <= number && number <= 53) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.GUN_SOLDIER.get()).m_41777_();
							} else if (54 <= number && number <= 73) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.BLOOD_2.get()).m_41777_();
							} else if (74 <= number && number <= 100) {
								presentitem = new ItemStack((ItemLike) DimensionParasiteModItems.ENHANCED_NEEDLE.get()).m_41777_();
							}
							// Set before the item is handed over. Since the calm tick lowers it by
							// 1 per call, the next gift has to wait for those calls.
							asimovshow.getPersistentData().m_128347_("senttime", 10);
							if (entity instanceof Player _player) {
								ItemStack _setstack = presentitem.m_41777_();
								// Exactly one item is given, taken from a copy of the chosen
								// stack.
								_setstack.m_41764_(1);
								ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
							}
						}
					}
				}
			}
		}
	}
}
