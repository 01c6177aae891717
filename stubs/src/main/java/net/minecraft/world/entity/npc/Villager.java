// Stand-in for net.minecraft.world.entity.npc.Villager (Minecraft): a villager (the mod only tells it apart).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
