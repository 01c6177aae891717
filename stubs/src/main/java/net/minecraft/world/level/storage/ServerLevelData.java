// Stand-in for net.minecraft.world.level.storage.ServerLevelData (Minecraft): spawn point and weather timers.
package net.minecraft.world.level.storage;

/**
 * A concrete class here; in Minecraft ServerLevelData is an interface that the level data
 * implements.
 */
public class ServerLevelData {
    int clearWeatherTime, rainTime, thunderTime;
    boolean raining, thundering;
    int xSpawn, ySpawn = 64, zSpawn;

    public int m_6537_() {
        return clearWeatherTime;
    }

    public int m_6531_() {
        return rainTime;
    }

    public int m_6558_() {
        return thunderTime;
    }

    public boolean m_6533_() {
        return raining;
    }

    public boolean m_6534_() {
        return thundering;
    }

    public int m_6789_() {
        return xSpawn;
    }

    public int m_6527_() {
        return ySpawn;
    }

    public int m_6526_() {
        return zSpawn;
    }

    public void setWeather(int clear, int rain, boolean raining, boolean thundering) {
        this.clearWeatherTime = clear;
        this.rainTime = rain;
        this.thunderTime = rain;
        this.raining = raining;
        this.thundering = thundering;
    }
}
