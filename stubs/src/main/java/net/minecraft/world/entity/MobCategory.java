// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft): with each category's natural-spawn cap and whether
// it is persistent (spawned only every 400 ticks), and its despawn distances.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(70, false, 128), CREATURE(10, true, 128), AMBIENT(15, false, 128), AXOLOTLS(5, false, 128), UNDERGROUND_WATER_CREATURE(5, false, 128),
    WATER_CREATURE(5, false, 128), WATER_AMBIENT(20, false, 64), MISC(-1, true, 128);

    private final int max;
    private final boolean persistent;
    private final int despawnDistance;

    MobCategory(int max, boolean persistent, int despawnDistance) {
        this.max = max;
        this.persistent = persistent;
        this.despawnDistance = despawnDistance;
    }

    public int m_21608_() {
        return max;
    }

    public boolean m_21610_() {
        return persistent;
    }

    public int m_21611_() {
        return despawnDistance;
    }

    public int m_21612_() {
        return 32;
    }
}
