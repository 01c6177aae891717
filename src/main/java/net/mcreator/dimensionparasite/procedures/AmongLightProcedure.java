/*
 * Keeps a single ZeroLightEntity among the lights near one another. It first discards each
 * ZeroLightHideEntity found in the caller's box grown by 64, then gathers the other lights found
 * the same way. Each light is scored by its smallest m_20270_ value over the players list. The
 * caller discards itself if its score is above the lowest, or on a tie if another tied light has a
 * smaller m_20148_ value. Only the calling entity is ever removed here; other lights are removed
 * when they run this themselves.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.dimensionparasite.entity.ZeroLightEntity;
import net.mcreator.dimensionparasite.entity.ZeroLightHideEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AmongLightProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		// Non-light callers return before anything is discarded.
		if (!(entity instanceof ZeroLightEntity)) return;
		Level world = entity.m_9236_();
		double range = 64;
		List<Entity> hideEntities = world.m_6249_(entity, entity.m_20191_().m_82400_(range),
				e -> e instanceof ZeroLightHideEntity);
		for (Entity hide : hideEntities) {
			// Hide entities are discarded even when a later check returns early, such as when no
			// other light or no player is found.
			hide.m_142687_(Entity.RemovalReason.DISCARDED);
		}

		// 收集范围内所有光体（包括当前实体）
		List<ZeroLightEntity> allLights = new ArrayList<>();
		allLights.add((ZeroLightEntity) entity);

		// 查找范围内的其他光体
		List<Entity> lightEntities = world.m_6249_(entity, entity.m_20191_().m_82400_(range),
				e -> e != entity && e instanceof ZeroLightEntity);
		for (Entity e : lightEntities) {
			if (e instanceof ZeroLightEntity) {
				allLights.add((ZeroLightEntity) e);
			}
		}

		// 如果只有当前实体，不需要处理
		if (allLights.size() <= 1) return;

		// 获取所有玩家
		List<Player> players = new ArrayList<>(world.m_6907_());
		if (players.isEmpty()) return;

		// 计算每个光体到最近玩家的距离
		Map<ZeroLightEntity, Double> distances = new HashMap<>();
		for (ZeroLightEntity ze : allLights) {
			// Each light's score is its minimum over all players; for example, players at 10 and
			// 30 give a score of 10.
			double minDist = Double.MAX_VALUE;
			for (Player p : players) {
				double d = ze.m_20270_(p);
				if (d < minDist) {
					minDist = d;
				}
			}
			distances.put(ze, minDist);
		}

		// 找出距离玩家最近的距离
		double minDist = Collections.min(distances.values());

		// 如果当前实体不是最近的，移除自己
		double myDist = distances.get(entity);
		// For example, with scores 5, 8 and 8, a caller at 8 is discarded and the caller at 5
		// stays.
		if (myDist > minDist) {
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
		} else if (myDist == minDist) {
			// 如果距离相同，保留UUID最小的那个（保证只有一个存活）
			// 找出所有距离相同的实体
			List<ZeroLightEntity> candidates = new ArrayList<>();
			for (Map.Entry<ZeroLightEntity, Double> entry : distances.entrySet()) {
				// Ties use an exact == comparison, so only scores that are exactly equal count as
				// candidates.
				if (entry.getValue() == minDist) {
					candidates.add(entry.getKey());
				}
			}
			// 如果有多个候选，保留UUID最小的那个
			if (candidates.size() > 1) {
				ZeroLightEntity keep = candidates.stream()
						.min(Comparator.comparing(ze -> ze.m_20148_()))
						.orElse(null);
				// A tied caller that is not the smallest key discards itself; the keeper returns
				// untouched.
				if (keep != null && keep != entity) {
					entity.m_142687_(Entity.RemovalReason.DISCARDED);
				}
			}
		}
	}
}
