/*
 * Handles a talk request from the Asimov menu: it finds the acting player's own Asimov near the
 * given point and sends the player one chat line chosen by the player's favorability with it.
 * Favorability is read from the player's capability data and mapped onto seven bands. The four
 * lowest bands always pick a random line. The three highest first walk through a fixed sequence of
 * one-time lines, tracked by a separate counter per band in the same capability, and switch to
 * random repeat lines only when that sequence is used up. Counter advances are written back
 * through the capability and synced, so the next call sees the new position, and every message is
 * sent only when the player's level is not the client side.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stateless holder for one static entry point; it has no fields, so all progress between calls
 * lives in the player's capability data.
 */
public class AsimovDoActionTalkProcedure {
	/**
	 * Expects x, y, z to be the point to search around and entity to be the acting player. It
	 * returns with no effect when entity is null or not a Player, when the player has another menu
	 * open, or when no matching Asimov stands nearby. Otherwise the outcome is at most one chat
	 * message, plus one counter step in the sequenced bands.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Every later capability lookup dereferences entity, so a null entity has to stop the call
		// here.
		if (entity == null)
			return;
		// Receives the player's own Asimov once the search below finds an entity whose id matches
		// the stored one; it stays null if nothing matches.
		Entity asimovshow = null;
		ItemStack presentitem = ItemStack.f_41583_;
		// Holds either a random roll or a copy of a sequence counter, depending on the band. It is
		// a double because the counters it copies are compared and incremented as doubles.
		double number = 0;
		// The talk proceeds only while the player has the Asimov menu open, so a call made after
		// the player closed or switched menus does nothing. A non-player entity fails this test
		// too.
		if (entity instanceof Player ? ((Player) entity).f_36096_ instanceof AsimovGUIMenu : false) {
			// Quick presence test first: if no AsimovEntity stands in a box of size 8 on each axis
			// around the point, the wider entity search and sort below are skipped entirely.
			if (!world.m_6443_(AsimovEntity.class, AABB.m_165882_(new Vec3(x, y, z), 8, 8, 8), e -> true).isEmpty()) {
				{
					// The center is fixed once so the search box and the distance sort both
					// measure from the same point.
					final Vec3 _center = new Vec3(x, y, z);
					// Collects every entity, not only Asimov ones, in a zero-size box at the
					// center inflated by 4 each way. That gives the same 8-wide extent as the
					// presence test. The entities are then sorted by squared distance to the
					// center, nearest first; for example, entities 1 and 3 blocks away are visited
					// in that order.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					// Linear scan over the sorted list, so the first match is the nearest entity
					// that carries the stored id.
					for (Entity entityiterator : _entfound) {
						// Compares the entity's UUID in string form with the asimovUUID kept in
						// the player's capability, and only an exact string match counts. If the
						// player lacks the capability, the compared value comes from a freshly
						// built PlayerVariables instead.
						if (entityiterator.m_20149_().equals((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovUUID)) {
							asimovshow = entityiterator;
							// Stopping at the first match keeps a farther entity with the same id
							// from replacing the nearest one.
							break;
						}
					}
				}
				// The match must also be an AsimovEntity. An entity of another type carrying the
				// same id, or no match at all, ends the call with no message.
				if (asimovshow instanceof AsimovEntity) {
					// Heaviest negative band: favorability at or below -50. The following tests
					// run in increasing order, with their open and closed ends chosen so any
					// number hits exactly one band: (-50,-10], (-10,0), [0,5], (5,10], (10,100]
					// and above 100. Each test reads the capability again, falling back to a new
					// PlayerVariables when it is absent.
					if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability <= -50.0) {
						// Rolls one of five lines between 1 and 5 inclusive, using a new random
						// source created just for this roll. Each value has its own branch below,
						// so every roll sends exactly one line.
						number = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
						// Comparing the double roll with exact whole values is reliable because
						// the roll is always a whole number.
						if (number == 1.0) {
							// Sends nothing when this runs on the client side. The translation key
							// is resolved to a string here and sent to the player wrapped as
							// literal text.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_heavy.repeat.1").getString()), (false));
						} else if (number == 2.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_heavy.repeat.2").getString()), (false));
						} else if (number == 3.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_heavy.repeat.3").getString()), (false));
						} else if (number == 4.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_heavy.repeat.4").getString()), (false));
						} else if (number == 5.0) {
							// Last of the five heavy-negative lines. No fallback branch is needed,
							// since the roll cannot go above 5.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_heavy.repeat.5").getString()), (false));
						}
					} else if ((-50.0) < (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability
							&& (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability <= -10.0) {
						// Middle negative band, above -50 and at most -10, for example -30. It
						// uses the same five-way random pick with the neg_mid keys. A value of
						// exactly -50 was already taken by the band above.
						number = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
						if (number == 1.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_mid.repeat.1").getString()), (false));
						} else if (number == 2.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_mid.repeat.2").getString()), (false));
						} else if (number == 3.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_mid.repeat.3").getString()), (false));
						} else if (number == 4.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_mid.repeat.4").getString()), (false));
						} else if (number == 5.0) {
							// A roll of 5 sends neg_mid.repeat.5. This band keeps no counter, so
							// repeated talks can send the same line twice in a row.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_mid.repeat.5").getString()), (false));
						}
					} else if ((-10.0) < (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability
							&& (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability < 0.0) {
						// Light negative band, strictly between -10 and 0, for example -0.5.
						// Exactly -10 fell into the middle band, and exactly 0 goes to the next
						// band.
						number = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
						if (number == 1.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_light.repeat.1").getString()), (false));
						} else if (number == 2.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_light.repeat.2").getString()), (false));
						} else if (number == 3.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_light.repeat.3").getString()), (false));
						} else if (number == 4.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_light.repeat.4").getString()), (false));
						} else if (number == 5.0) {
							// Fifth and last light-negative line; like the other negative bands,
							// nothing is stored after sending it.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.neg_light.repeat.5").getString()), (false));
						}
					} else if (0.0 <= (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability
							&& (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability <= 5.0) {
						// Lowest non-negative band, 0 through 5 inclusive. It has eleven repeat
						// lines and no one-time sequence, so its pick is always random. For
						// example, favorability 3 lands here, and a roll of 7 sends
						// pos_low.repeat.7.
						number = Mth.m_216271_(RandomSource.m_216327_(), 1, 11);
						if (number == 1.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.1").getString()), (false));
						} else if (number == 2.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.2").getString()), (false));
						} else if (number == 3.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.3").getString()), (false));
						} else if (number == 4.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.4").getString()), (false));
						} else if (number == 5.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.5").getString()), (false));
						} else if (number == 6.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.6").getString()), (false));
						} else if (number == 7.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.7").getString()), (false));
						} else if (number == 8.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.8").getString()), (false));
						} else if (number == 9.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.9").getString()), (false));
						} else if (number == 10.0) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.10").getString()), (false));
						} else if (number == 11.0) {
							// The eleventh branch matches the top of the 1 to 11 roll, so every
							// roll in this band sends a line.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_low.repeat.11").getString()), (false));
						}
					} else if (5.0 < (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability
							&& (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability <= 10.0) {
						// Band above 5 up to 10. Its counter asimovtalkpos_mid picks the mode: at
						// 9 or more the one-time lines are used up and a random one of seven
						// repeat lines is sent; below 9 the next one-time line is sent instead.
						// For example, favorability 8 with counter 9 rolls 1 to 7.
						if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovtalkpos_mid >= 9.0) {
							// Seven repeat lines, so this roll covers 1 to 7 and each value has a
							// branch.
							number = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
							if (number == 1.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.1").getString()), (false));
							} else if (number == 2.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.2").getString()), (false));
							} else if (number == 3.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.3").getString()), (false));
							} else if (number == 4.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.4").getString()), (false));
							} else if (number == 5.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.5").getString()), (false));
							} else if (number == 6.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.6").getString()), (false));
							} else if (number == 7.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.repeat.7").getString()), (false));
							}
						} else {
							// Copies the counter so the same value both chooses the line and
							// yields the next counter value. The capability is written only after
							// the message has been sent.
							number = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovtalkpos_mid;
							if (number <= 1.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.1").getString()), (false));
								{
									// Set to a fixed 2 rather than number + 1, so a counter that
									// started at 0 or below still moves to the second line next
									// time.
									double _setval = 2.0;
									// The write happens only when the capability exists; without
									// it nothing is stored and the counter does not advance. The
									// field is set before syncPlayerVariables is called, so the
									// sync carries the new value.
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 2.0) {
								// From 2 to 8, each step sends once.N and stores N + 1. For
								// example, counter 5 sends pos_mid.once.5 and stores 6, so the
								// next talk in this band sends once.6.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.2").getString()), (false));
								{
									// number holds the counter copied above, so this is the old
									// value plus one. It is staged in a local because the lambda
									// below may only capture an effectively final variable.
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 3.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.3").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 4.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.4").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 5.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.5").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 6.0) {
								// Counter 6 sends pos_mid.once.6 and stores 7. Every value this
								// code stores is a whole number, so the exact equality tests keep
								// matching as the counter climbs.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.6").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 7.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.7").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 8.0) {
								// Last one-time line for this band. Storing 9 meets the >= 9 test,
								// so from the next talk on this band only picks random repeat
								// lines. Nothing here resets the counter, so the sequence plays
								// once per player.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_mid.once.8").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_mid = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						}
					} else if (10.0 < (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability
							&& (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability <= 100.0) {
						// Band above 10 up to 100. It uses its own counter, asimovtalkpos_high,
						// with a longer sequence: ten one-time lines, then random repeat lines
						// once the counter reaches 11. Its progress is separate from the band
						// below, so dropping back to 5..10 resumes that band's sequence where it
						// stopped.
						if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovtalkpos_high >= 11.0) {
							// Again seven repeat lines, rolled from 1 to 7.
							number = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
							if (number == 1.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.1").getString()), (false));
							} else if (number == 2.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.2").getString()), (false));
							} else if (number == 3.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.3").getString()), (false));
							} else if (number == 4.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.4").getString()), (false));
							} else if (number == 5.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.5").getString()), (false));
							} else if (number == 6.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.6").getString()), (false));
							} else if (number == 7.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.repeat.7").getString()), (false));
							}
						} else {
							number = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovtalkpos_high;
							// A counter at or below 1 sends once.1 and stores 2, the same start
							// rule as the middle positive band.
							if (number <= 1.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.1").getString()), (false));
								{
									// Fixed at 2 so a counter starting at 0 or below joins the
									// normal stepping from the next talk.
									double _setval = 2.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 2.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.2").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 3.0) {
								// For example, counter 3 sends pos_high.once.3 and stores 4.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.3").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 4.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.4").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 5.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.5").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 6.0) {
								// Counter 6 sends pos_high.once.6 and stores 7. The message goes
								// out before the write, so a failed write still lets the player
								// see the line.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.6").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 7.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.7").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 8.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.8").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 9.0) {
								// Ninth line: stores 10, so the next talk in this band sends the
								// final one-time line.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.9").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 10.0) {
								// Tenth and last one-time line. Storing 11 satisfies the >= 11
								// test, so later talks at this favorability pick random repeat
								// lines.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_high.once.10").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_high = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						}
					} else if (100.0 < (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability) {
						// Above 100, with no upper bound; exactly 100 stayed in the previous band.
						// This band has its own counter, asimovtalkpos_extra, with ten one-time
						// lines and then seven repeat lines once the counter reaches 11.
						if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovtalkpos_extra >= 11.0) {
							// Random repeat pick once the sequence is finished; for example, a
							// roll of 4 sends pos_extra.repeat.4.
							number = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
							if (number == 1.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.1").getString()), (false));
							} else if (number == 2.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.2").getString()), (false));
							} else if (number == 3.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.3").getString()), (false));
							} else if (number == 4.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.4").getString()), (false));
							} else if (number == 5.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.5").getString()), (false));
							} else if (number == 6.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.6").getString()), (false));
							} else if (number == 7.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.repeat.7").getString()), (false));
							}
						} else {
							// Reads the counter with the same fallback used elsewhere. If the
							// capability is absent, the write-back below is skipped, so the
							// sequence position is not saved.
							number = (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovtalkpos_extra;
							// Start of the sequence, reached for any counter at or below 1.
							if (number <= 1.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.1").getString()), (false));
								{
									// Fixed target of 2, the same as the other sequenced bands.
									double _setval = 2.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 2.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.2").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 3.0) {
								// Counter 3 sends pos_extra.once.3 and stores 4. The lambda sets
								// the field on the live capability, not on the fallback object
								// used for reading.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.3").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 4.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.4").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 5.0) {
								// For example, counter 5 sends pos_extra.once.5 and stores 6.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.5").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 6.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.6").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 7.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.7").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 8.0) {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.8").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 9.0) {
								// Counter 9 sends pos_extra.once.9 and stores 10. From a fresh
								// counter of 1, the full walk takes ten talks to reach 11.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.9").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if (number == 10.0) {
								// Final one-time line. Storing 11 ends the sequence for this band,
								// and every later talk above 100 favorability rolls a repeat line
								// instead.
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.talk.pos_extra.once.10").getString()), (false));
								{
									double _setval = number + 1.0;
									entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.asimovtalkpos_extra = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						}
					}
				}
			}
		}
	}
}
