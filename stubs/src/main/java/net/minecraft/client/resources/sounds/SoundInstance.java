// Stand-in for net.minecraft.client.resources.sounds.SoundInstance (Minecraft client): a sound that the sound manager can play.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }
}
