/*
 * Handles one "give item" action from the Asimov menu. It checks that the player has that menu
 * open near an Asimov entity, then finds the player's own Asimov by matching the UUID stored in
 * the player's variables. It then takes the item in menu slot 0. Accepted items raise the stored
 * favourability by an amount set by rarity and are removed from the slot. Each accepted gift also
 * triggers particles, a random thank-you chat line and a random thank animation. Swords, tagged
 * items and worn tools are refused with the thankback line and left in place, and only
 * non-damageable items are repeated by the PresentAll checkbox.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stateless; all input comes from execute's arguments and the player's capability variables.
 */
public class AsimovDoActionProcedure {
	/**
	 * x, y and z are the centre for both entity searches and for the particle burst. guistate maps
	 * widget names to the open screen's widgets and is only read for the PresentAll checkbox.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		// A null entity or guistate ends the call with no effect.
		if (entity == null || guistate == null)
			return;
		// Stays null unless a nearby entity matches the stored UUID; every later step requires it
		// to be an AsimovEntity.
		Entity asimovshow = null;
		// Starts as the empty stack and is replaced below only when slot 0 holds at least one
		// item.
		ItemStack wupin = ItemStack.f_41583_;
		// Two gates: the player's open menu must be the Asimov menu, and some AsimovEntity must
		// lie in an 8-wide box centred on the point, that is within 4 blocks on each axis. Passing
		// this only shows that an Asimov is near, not that it is this player's.
		if ((entity instanceof Player _plr ? _plr.f_36096_ instanceof AsimovGUIMenu : false) && !world.m_6443_(AsimovEntity.class, AABB.m_165882_(new Vec3(x, y, z), 8, 8, 8), e -> true).isEmpty()) {
			{
				final Vec3 _center = new Vec3(x, y, z);
				// Searches a box inflated by 4 around the point, sorted nearest first by squared
				// distance, so the scan below stops at the nearest match.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.0), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// Compares each entity's UUID string with asimovUUID from the player's
					// variables; if the capability is missing, a fresh default PlayerVariables is
					// compared instead.
					if (entityiterator.m_20149_()
							.equals(entity
									.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovUUID)) {
						asimovshow = entityiterator;
						break;
					}
				}
			}
			// getAmount reads slot counts through the menu viewed as a Supplier returning a Map of
			// Slot by index. It returns 0 when the menu lacks that shape, so an unreadable menu
			// counts as an empty slot.
			if (asimovshow instanceof AsimovEntity && new Object() {
				public int getAmount(int sltid) {
					if (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
						ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
						if (_stk != null)
							return _stk.m_41613_();
					}
					return 0;
				}
			}.getAmount((int) (0)) >= 1) {
				// Copies the stack, so later removals from the slot do not change the item whose
				// kind, damage and rarity are examined.
				wupin = ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt ? ((Slot) _slt.get(0)).m_7993_() : ItemStack.f_41583_))
						.m_41777_();
				// Swords and items tagged dimension_parasite:cannotreturntoasimov go straight to
				// the refusal at the end and are not removed.
				if (!(wupin.m_41720_() instanceof SwordItem)
						&& !wupin.m_204117_(ItemTags.create(new ResourceLocation("dimension_parasite:cannotreturntoasimov")))) {
					// Damageable items take the wear check below and are given one per call; only
					// non-damageable items reach the PresentAll loop.
					if (wupin.m_41763_()) {
						// Ratio of damage taken to maximum durability. Example: with max 250,
						// damage 175 gives 0.7 and is accepted, while damage 176 gives 0.704 and
						// is refused. An undamaged item gives 0.
						if (((double) wupin.m_41773_() / wupin.m_41776_()) <= 0.7) {
							// Favour gain by rarity: COMMON adds 0.1 with chance 1 in 50, UNCOMMON
							// adds 0.1 with chance 1 in 5, RARE always adds 0.25 and EPIC always
							// adds 1. Any other rarity adds nothing, but the item is still taken.
							if (wupin.m_41791_() == Rarity.COMMON) {
								// The inclusive range 1..50 yields 1 with probability 1/50; a new
								// RandomSource is created for each roll.
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 50) == 1) {
									{
										// Reads with a default so the sum is always defined. The
										// write below happens only if the capability is present,
										// so a player without it gains nothing.
										double _setval = (entity
												.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.1);
										entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.asimovFavorability = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								}
							} else if (wupin.m_41791_() == Rarity.UNCOMMON) {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
									{
										double _setval = (entity
												.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.1);
										entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.asimovFavorability = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								}
							} else if (wupin.m_41791_() == Rarity.RARE) {
								{
									double _setval = (entity
											.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.25);
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovFavorability = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (wupin.m_41791_() == Rarity.EPIC) {
								{
									double _setval = (entity
											.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 1);
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovFavorability = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
							{
								// Removes one item from slot 0 and broadcasts the menu changes so
								// the count updates. This runs after the favour roll, which uses
								// only the copy.
								if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
									((Slot) _slots.get(0)).m_6201_(1);
									((Player) entity).f_36096_.m_38946_();
								}
							}
							if (world instanceof ServerLevel _level) {
								// Five particles spread over 3 blocks on each axis with speed 1.
								// This only happens on a server level, so a client-side call shows
								// none.
								_level.m_8767_(ParticleTypes.f_123750_, x, y, z, 5, 3, 3, 3, 1);
							}
							// Three-way pick: thank has 1/3, thank2 gets half of the remaining
							// 2/3, and thank3 gets the last 1/3, so each line is equally likely.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
								// Sent only when the player's level is not client-side. The key is
								// resolved to text here and sent as a literal line; false puts it
								// in chat rather than the action bar.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank").getString()), (false));
							} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank2").getString()), (false));
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank3").getString()), (false));
							}
							// Even chance between the two thank animations, played on the matched
							// Asimov.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
								if (asimovshow instanceof AsimovEntity) {
									((AsimovEntity) asimovshow).setAnimation("asimov.thank");
								}
							} else {
								if (asimovshow instanceof AsimovEntity) {
									((AsimovEntity) asimovshow).setAnimation("asimov.thank2");
								}
							}
						} else {
							// Items worn past 70% get the thankback line and stay in the slot,
							// with no favour, removal or particles.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thankback").getString()), (false));
						}
					} else {
						// Same rarity table as the damageable branch, applied to the first item
						// given.
						if (wupin.m_41791_() == Rarity.COMMON) {
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 50) == 1) {
								{
									double _setval = (entity
											.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.1);
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovFavorability = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						} else if (wupin.m_41791_() == Rarity.UNCOMMON) {
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
								{
									double _setval = (entity
											.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.1);
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovFavorability = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						} else if (wupin.m_41791_() == Rarity.RARE) {
							{
								double _setval = (entity
										.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.25);
								entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.asimovFavorability = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else if (wupin.m_41791_() == Rarity.EPIC) {
							{
								double _setval = (entity
										.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 1);
								entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.asimovFavorability = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
						{
							// Removes the first item before the PresentAll loop, so the loop's
							// count check sees what is left.
							if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
								((Slot) _slots.get(0)).m_6201_(1);
								((Player) entity).f_36096_.m_38946_();
							}
						}
						// One particle burst, message and animation per call, however many items
						// the loop below takes.
						if (world instanceof ServerLevel _level) {
							_level.m_8767_(ParticleTypes.f_123750_, x, y, z, 5, 3, 3, 3, 1);
						}
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank").getString()), (false));
						} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank2").getString()), (false));
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank3").getString()), (false));
						}
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
							if (asimovshow instanceof AsimovEntity) {
								((AsimovEntity) asimovshow).setAnimation("asimov.thank");
							}
						} else {
							if (asimovshow instanceof AsimovEntity) {
								((AsimovEntity) asimovshow).setAnimation("asimov.thank2");
							}
						}
						// Repeats while the PresentAll checkbox exists in guistate and is ticked;
						// a missing entry counts as unticked. Example: three EPIC items with the
						// box ticked: the gift above leaves 2, the loop gives 2 more and then
						// breaks on the empty slot, adding 3 in all.
						while (((guistate).containsKey("checkbox:PresentAll") ? ((Checkbox) (guistate).get("checkbox:PresentAll")).m_93840_() : false) == true) {
							// The loop ends when slot 0 is empty, or when the slots cannot be
							// read. Checked before each pass, so a slot emptied by the last
							// removal adds no favour; without it a checked box would never stop.
							if (!(new Object() {
								public int getAmount(int sltid) {
									if (entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
										ItemStack _stk = ((Slot) _slots.get(sltid)).m_7993_();
										if (_stk != null)
											return _stk.m_41613_();
									}
									return 0;
								}
							}.getAmount((int) (0)) >= 1)) {
								break;
							}
							// Every pass uses the rarity of wupin, copied before the first
							// removal, and repeats the chance rolls for COMMON and UNCOMMON.
							if (wupin.m_41791_() == Rarity.COMMON) {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 50) == 1) {
									{
										double _setval = (entity
												.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.1);
										entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.asimovFavorability = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								}
							} else if (wupin.m_41791_() == Rarity.UNCOMMON) {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
									{
										double _setval = (entity
												.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.1);
										entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.asimovFavorability = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								}
							} else if (wupin.m_41791_() == Rarity.RARE) {
								{
									double _setval = (entity
											.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 0.25);
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovFavorability = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (wupin.m_41791_() == Rarity.EPIC) {
								{
									double _setval = (entity
											.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability + 1);
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovFavorability = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
							{
								// Each pass removes one item and broadcasts, so the count check at
								// the top of the next pass sees the drop.
								if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
									((Slot) _slots.get(0)).m_6201_(1);
									((Player) entity).f_36096_.m_38946_();
								}
							}
						}
					}
				} else {
					// Refusal for swords and tagged items; the slot is left untouched and favour
					// is unchanged.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thankback").getString()), (false));
				}
			}
		}
	}
}
