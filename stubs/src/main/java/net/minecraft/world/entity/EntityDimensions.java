// Stand-in for net.minecraft.world.entity.EntityDimensions (Minecraft): an entity's width and height, and the box of
// that size standing at a position.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;

    private EntityDimensions(float width, float height) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }

    public static EntityDimensions m_20395_(float width, float height) {
        return new EntityDimensions(width, height);
    }

    public AABB m_20393_(Vec3 pos) {
        double hw = f_20377_ / 2.0;
        return new AABB(pos.f_82479_ - hw, pos.f_82480_, pos.f_82481_ - hw, pos.f_82479_ + hw, pos.f_82480_ + f_20378_, pos.f_82481_ + hw);
    }
}
