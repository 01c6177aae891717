// Stand-in for net.minecraft.client.animation.KeyframeAnimations (Minecraft client): applies a keyframe animation at a time to a hierarchical model's parts, and builds keyframe vectors.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public final class KeyframeAnimations {
    private KeyframeAnimations() {
    }

    /** Adds every channel's value at elapsedMillis (wrapped when looping), times scale, to the named parts. */
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition animation, long elapsedMillis, float scale, Vector3f cache) {
        float seconds = elapsedMillis / 1000f;
        if (animation.looping() && animation.lengthInSeconds() > 0f) seconds %= animation.lengthInSeconds();
        for (Map.Entry<String, List<AnimationChannel>> bone : animation.boneAnimations().entrySet()) {
            ModelPart part = model.m_233393_(bone.getKey()).orElse(null);
            if (part == null) continue;
            for (AnimationChannel channel : bone.getValue()) {
                Keyframe[] frames = channel.keyframes();
                if (frames.length == 0) continue;
                int to = 0;
                while (to < frames.length - 1 && frames[to].timestamp() < seconds) to++;
                int from = Math.max(0, to - 1);
                float span = frames[to].timestamp() - frames[from].timestamp();
                float alpha = span > 0f ? Math.max(0f, Math.min(1f, (seconds - frames[from].timestamp()) / span)) : 0f;
                if (from == to || seconds >= frames[to].timestamp()) {
                    from = to;
                    alpha = 0f;
                }
                frames[to].interpolation().apply(cache, alpha, frames, from, to, scale);
                channel.target().apply(part, cache);
            }
        }
    }

    /** Position keyframe in model pixels (y points down in model space). */
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    /** Rotation keyframe given in degrees, stored in radians. */
    public static Vector3f m_253186_(float x, float y, float z) {
        float r = (float) (Math.PI / 180.0);
        return new Vector3f(x * r, y * r, z * r);
    }

    /** Scale keyframe, stored as the offset from 1. */
    public static Vector3f m_253004_(double x, double y, double z) {
        return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0));
    }
}
