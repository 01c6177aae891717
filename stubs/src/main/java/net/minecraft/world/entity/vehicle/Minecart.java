// Stand-in for net.minecraft.world.entity.vehicle.Minecart (Minecraft): a rideable vehicle.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Carries no riding, rail movement or physics, unlike Minecraft.
 */
public class Minecart extends Entity {
    public Minecart(EntityType<? extends Minecart> type, Level level) {
        super(type, level);
    }
}
