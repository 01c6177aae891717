// Stand-in for net.minecraft.client.animation.Keyframe (Minecraft client): a target vector at a time (seconds), reached with an interpolation.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
