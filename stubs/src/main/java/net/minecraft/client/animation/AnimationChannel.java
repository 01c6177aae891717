// Stand-in for net.minecraft.client.animation.AnimationChannel (Minecraft client): the keyframes of one bone property (position, rotation or scale) and how to interpolate them.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    /** Adds a (scaled) value to a part's property. */
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        /** Writes into dest the value between keyframes[from] and keyframes[to] at alpha (0..1), times scale. */
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Targets {
        /** Position offsets, in model pixels. */
        public static final Target f_232250_ = (part, v) -> {
            part.f_104200_ += v.x();
            part.f_104201_ += v.y();
            part.f_104202_ += v.z();
        };
        /** Rotation offsets, in radians. */
        public static final Target f_232251_ = (part, v) -> {
            part.f_104203_ += v.x();
            part.f_104204_ += v.y();
            part.f_104205_ += v.z();
        };
        /** Scale offsets (0 = unchanged). */
        public static final Target f_232252_ = (part, v) -> {
            part.f_233553_ += v.x();
            part.f_233554_ += v.y();
            part.f_233555_ += v.z();
        };
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = (dest, alpha, frames, from, to, scale) -> {
            Vector3f a = frames[from].target();
            Vector3f b = frames[to].target();
            return a.lerp(b, alpha, dest).mul(scale);
        };
        /** Catmull-Rom spline through the neighbouring keyframes. */
        public static final Interpolation f_232230_ = (dest, alpha, frames, from, to, scale) -> {
            Vector3f p0 = frames[Math.max(0, from - 1)].target();
            Vector3f p1 = frames[from].target();
            Vector3f p2 = frames[to].target();
            Vector3f p3 = frames[Math.min(frames.length - 1, to + 1)].target();
            dest.set(catmull(alpha, p0.x(), p1.x(), p2.x(), p3.x()), catmull(alpha, p0.y(), p1.y(), p2.y(), p3.y()),
                    catmull(alpha, p0.z(), p1.z(), p2.z(), p3.z()));
            return dest.mul(scale);
        };

        private static float catmull(float t, float p0, float p1, float p2, float p3) {
            return 0.5f * (2f * p1 + (p2 - p0) * t + (2f * p0 - 5f * p1 + 4f * p2 - p3) * t * t
                    + (3f * p1 - p0 - 3f * p2 + p3) * t * t * t);
        }
    }
}
