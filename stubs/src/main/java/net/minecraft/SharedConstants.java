// Stand-in for net.minecraft.SharedConstants (Minecraft): the game version.
package net.minecraft;

public final class SharedConstants {
    private SharedConstants() {
    }

    public static Version m_183709_() {
        return () -> "1.20.1";
    }

    public interface Version {
        String m_132493_();
    }
}
