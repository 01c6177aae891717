// Stand-in for software.bernie.geckolib.util.RenderUtils (GeckoLib): pose-stack transforms that place a bone or cube (pivot in 1/16 block, rotation Z then Y then X), and the render clock.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

public final class RenderUtils {
    private RenderUtils() {
    }

    /** The render clock in ticks (20 per second of wall time). */
    public static double getCurrentTick() {
        return System.nanoTime() / 50_000_000.0;
    }

    /** Rotates the stack about the bone's pivot by the bone's rotation. */
    public static void prepMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
        rotate(poseStack, bone.getRotX(), bone.getRotY(), bone.getRotZ());
        poseStack.m_252880_(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoCube cube) {
        Vec3 p = cube.pivot();
        poseStack.m_85837_(p.f_82479_ / 16.0, p.f_82480_ / 16.0, p.f_82481_ / 16.0);
    }

    public static void rotateMatrixAroundCube(PoseStack poseStack, GeoCube cube) {
        Vec3 r = cube.rotation();
        rotate(poseStack, (float) r.f_82479_, (float) r.f_82480_, (float) r.f_82481_);
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, GeoCube cube) {
        Vec3 p = cube.pivot();
        poseStack.m_85837_(-p.f_82479_ / 16.0, -p.f_82480_ / 16.0, -p.f_82481_ / 16.0);
    }

    /** A cube flat along one axis shows both faces with one normal: flip the normal's negative components that lie in the flat plane. */
    public static void fixInvertedFlatCube(GeoCube cube, Vector3f normal) {
        Vec3 s = cube.size();
        if (normal.x < 0 && (s.f_82480_ == 0 || s.f_82481_ == 0)) normal.x = -normal.x;
        if (normal.y < 0 && (s.f_82479_ == 0 || s.f_82481_ == 0)) normal.y = -normal.y;
        if (normal.z < 0 && (s.f_82479_ == 0 || s.f_82480_ == 0)) normal.z = -normal.z;
    }

    private static void rotate(PoseStack poseStack, float x, float y, float z) {
        if (z != 0f) poseStack.m_252781_(new Quaternionf().rotationZ(z));
        if (y != 0f) poseStack.m_252781_(new Quaternionf().rotationY(y));
        if (x != 0f) poseStack.m_252781_(new Quaternionf().rotationX(x));
    }
}
