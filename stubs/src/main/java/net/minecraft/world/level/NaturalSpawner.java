// Stand-in for net.minecraft.world.level.NaturalSpawner (Minecraft): natural spawning on each server tick, plainly.
// While doMobSpawning is on, near each player of a level and for each category that may spawn this tick (persistent
// ones every 400 ticks) and is under its cap, one spawner entry of the level's biome is picked by weight, and a spot
// within 128 blocks of the player on each axis; each member of a group of minCount..maxCount, a few blocks apart, spawns
// (reason NATURAL) where it is at least 24 blocks from every player, the nearest player is within the category's despawn
// distance (unless the mob would not be removed when far away), and the type's SpawnPlacements rule allows it.
// The stand-in has no terrain: a spot stands on its column's top block, or at the player's height over an empty
// column, and the placement type (on ground, in water) is not checked.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    public static void spawnForLevel(ServerLevel level) {
        if (!level.getServer().m_129900_().m_46207_(GameRules.f_46134_) || level.biome() == null)
            return;
        boolean persistent = level.m_46467_() % 400L == 0L;
        RandomSource random = level.m_213780_();
        for (ServerPlayer player : List.copyOf(level.m_6907_()))
            for (MobCategory category : MobCategory.values()) {
                List<Biome.Spawner> entries = level.biome().value().spawners(category);
                if (entries.isEmpty() || (category.m_21610_() && !persistent))
                    continue;
                int room = category.m_21608_() - count(level, category);
                if (room > 0)
                    spawnGroup(level, player, pick(entries, random), room, random);
            }
    }

    private static int count(ServerLevel level, MobCategory category) {
        int n = 0;
        for (Entity e : level.allEntities())
            if (!e.m_213877_() && e.m_6095_().m_20674_() == category)
                n++;
        return n;
    }

    private static Biome.Spawner pick(List<Biome.Spawner> entries, RandomSource random) {
        int total = 0;
        for (Biome.Spawner s : entries)
            total += s.weight();
        int r = random.m_188503_(total);
        for (Biome.Spawner s : entries)
            if ((r -= s.weight()) < 0)
                return s;
        return entries.get(entries.size() - 1);
    }

    private static void spawnGroup(ServerLevel level, ServerPlayer player, Biome.Spawner spawner, int room, RandomSource random) {
        int x = (int) Math.floor(player.m_20185_()) + random.m_188503_(257) - 128;
        int z = (int) Math.floor(player.m_20189_()) + random.m_188503_(257) - 128;
        int size = Math.min(room, spawner.minCount() + random.m_188503_(spawner.maxCount() - spawner.minCount() + 1));
        for (int i = 0; i < size; i++) {
            x += random.m_188503_(6) - random.m_188503_(6);
            z += random.m_188503_(6) - random.m_188503_(6);
            int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, top > level.m_141937_() ? top : (int) Math.floor(player.m_20186_()), z);
            if (!withinOfAPlayer(level, pos, 24) && !goesWhenFar(level, spawner, pos) && SpawnPlacements.m_217074_(spawner.type(), level, MobSpawnType.NATURAL, pos, random))
                spawner.type().m_262496_(level, pos, MobSpawnType.NATURAL);
        }
    }

    /** As the game refuses a spot: the nearest player is beyond the category's despawn distance and the mob would go. */
    private static boolean goesWhenFar(ServerLevel level, Biome.Spawner spawner, BlockPos pos) {
        Player nearest = level.m_45924_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, -1.0, false);
        double d = nearest == null ? 0 : nearest.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        int far = spawner.type().m_20674_().m_21611_();
        return d > far * far && spawner.type().m_20615_(level) instanceof Mob mob && mob.m_6785_(d);
    }

    private static boolean withinOfAPlayer(ServerLevel level, BlockPos pos, double distance) {
        for (ServerPlayer p : level.m_6907_())
            if (p.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5) < distance * distance)
                return true;
        return false;
    }
}
