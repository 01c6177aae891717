// Stand-in for net.minecraft.world.entity.ai.control.FlyingMoveControl (Minecraft): steering for a flying mob (the
// stand-in's move control already goes straight in three dimensions).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class FlyingMoveControl extends MoveControl {
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
    }
}
