// Stand-in for net.minecraft.world.entity.projectile.ThrownPotion (Minecraft): a thrown potion (the mod only tells
// it apart).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }
}
