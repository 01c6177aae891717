// Stand-in for net.minecraft.client.sounds.SoundManager (Minecraft client): records which sounds are playing; the host's tick() advances tickable sounds and drops finished ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public synchronized void m_120367_(SoundInstance sound) {
        if (sound instanceof AbstractTickableSoundInstance t && t.m_7801_()) return;
        if (!playing.contains(sound)) playing.add(sound);
    }

    public synchronized boolean isActive(SoundInstance sound) {
        return playing.contains(sound);
    }

    /** Host side, once per client tick: ticks each tickable sound and removes stopped ones; plain sounds are one-shot and end after one tick. */
    public synchronized void tick() {
        for (Iterator<SoundInstance> it = playing.iterator(); it.hasNext(); ) {
            SoundInstance sound = it.next();
            if (!(sound instanceof AbstractTickableSoundInstance t)) {
                it.remove();
                continue;
            }
            if (!t.m_7801_()) t.m_7788_();
            if (t.m_7801_()) it.remove();
        }
    }
}
