// Stand-in for net.minecraft.world.entity.MobType (Minecraft): the creature group of a mob.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
}
