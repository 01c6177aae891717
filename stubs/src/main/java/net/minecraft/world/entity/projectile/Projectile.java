// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft): a thrown or shot entity with an owner;
// it flies straight by its motion and reports what it hits (onHit -> onHitEntity / onHitBlock).
package net.minecraft.world.entity.projectile;

import java.util.Comparator;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }

    /** Sets the motion along (x, y, z) at the given speed, spread by the inaccuracy, and faces that way. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0075 * inaccuracy;
        dir = dir.m_82520_(m_213780_().m_188583_() * spread, m_213780_().m_188583_() * spread, m_213780_().m_188583_() * spread).m_82490_(velocity);
        m_20256_(dir);
        faceMotion(dir);
    }

    /** Shoots along the shooter-style rotation (pitch xRot + roll, yaw yRot), carrying the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rx = xRot * Math.PI / 180.0, ry = yRot * Math.PI / 180.0;
        m_6686_(-Math.sin(ry) * Math.cos(rx), -Math.sin((xRot + roll) * Math.PI / 180.0), Math.cos(ry) * Math.cos(rx), velocity, inaccuracy);
        Vec3 carried = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(carried.f_82479_, shooter.m_20096_() ? 0.0 : carried.f_82480_, carried.f_82481_));
    }

    protected void faceMotion(Vec3 motion) {
        double h = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, h) * 180.0 / Math.PI));
    }

    protected boolean m_5603_(Entity target) {
        if (target == this || !target.m_6084_() || !target.m_6087_() || (target instanceof Player p && p.m_5833_()))
            return false;
        return target != owner || leftOwner;
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY)
            m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK)
            m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    /**
     * One flight step from the current position by the motion: the nearest entity the segment passes within 0.3 of
     * (or else the first solid block) is hit and reported; the returned point is where the step ends.
     */
    protected Vec3 flyAndHit() {
        if (owner != null && !leftOwner && !owner.m_20191_().m_82400_(1.0).m_82381_(m_20191_()))
            leftOwner = true;
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = clipBlocks(from, to);
        Vec3 end = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_();
        Vec3 stepEnd = end;
        EntityHitResult entityHit = m_9236_().m_6443_(Entity.class, new AABB(from, end).m_82400_(1.0), this::m_5603_).stream()
                .map(e -> e.m_20191_().m_82400_(0.3).m_82371_(from, stepEnd).map(p -> new EntityHitResult(e, p)).orElse(null))
                .filter(r -> r != null).min(Comparator.comparingDouble(r -> r.m_82450_().m_82557_(from))).orElse(null);
        if (entityHit != null)
            hit = entityHit;
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
            f_19812_ = true;
        }
        return end;
    }
}
