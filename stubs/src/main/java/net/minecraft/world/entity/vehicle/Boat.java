// Stand-in for net.minecraft.world.entity.vehicle.Boat (Minecraft): a rideable vehicle.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Carries no riding, steering or physics, unlike Minecraft.
 */
public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }
}
