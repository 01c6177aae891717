// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft): the difficulty at a place, handed to a mob when
// it is spawned.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
    }
}
