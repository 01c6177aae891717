// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft): with each category's natural-spawn cap and whether
// it is persistent (spawned only every 400 ticks).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(70, false), CREATURE(10, true), AMBIENT(15, false), AXOLOTLS(5, false), UNDERGROUND_WATER_CREATURE(5, false),
    WATER_CREATURE(5, false), WATER_AMBIENT(20, false), MISC(-1, true);

    private final int max;
    private final boolean persistent;

    MobCategory(int max, boolean persistent) {
        this.max = max;
        this.persistent = persistent;
    }

    public int m_21608_() {
        return max;
    }

    public boolean m_21610_() {
        return persistent;
    }
}
