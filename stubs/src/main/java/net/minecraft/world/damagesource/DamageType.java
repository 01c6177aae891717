// Stand-in for net.minecraft.world.damagesource.DamageType (Minecraft): a kind of damage (data-driven in the game).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
