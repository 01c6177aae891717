// Stand-in for net.minecraft.util.RandomSource (Minecraft): the game's random number source.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() {
        // Seeded from System.nanoTime() here, not from the game's unique-seed generator.
        return new net.minecraft.world.level.levelgen.LegacyRandomSource(System.nanoTime());
    }

    static RandomSource m_216335_(long seed) {
        return new net.minecraft.world.level.levelgen.LegacyRandomSource(seed);
    }

    int m_188502_();

    int m_188503_(int bound);

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    default void m_190110_(int count) {
        for (int i = 0; i < count; i++)
            m_188502_();
    }
}
