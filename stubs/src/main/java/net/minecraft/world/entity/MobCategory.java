// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft): with each category's natural-spawn cap, whether it
// is friendly, and whether it is persistent (spawned only every 400 ticks).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(70, false, false), CREATURE(10, true, true), AMBIENT(15, true, false), AXOLOTLS(5, true, false),
    UNDERGROUND_WATER_CREATURE(5, true, false), WATER_CREATURE(5, true, false), WATER_AMBIENT(20, true, false), MISC(-1, true, true);

    private final int max;
    private final boolean friendly, persistent;

    MobCategory(int max, boolean friendly, boolean persistent) {
        this.max = max;
        this.friendly = friendly;
        this.persistent = persistent;
    }

    public int m_21608_() {
        return max;
    }

    public boolean m_21609_() {
        return friendly;
    }

    public boolean m_21610_() {
        return persistent;
    }
}
