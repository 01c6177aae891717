// Stand-in for net.minecraft.world.entity.ai.goal.FollowBoatGoal (Minecraft): follow a player rowing a boat
// nearby.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;

public class FollowBoatGoal extends Goal {
    private final PathfinderMob mob;
    private Player following;

    public FollowBoatGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        // Any player aboard a boat counts here; Minecraft's goal takes only the boat's controlling
        // player, and only while they are steering.
        following = mob.m_9236_().m_6443_(Boat.class, mob.m_20191_().m_82400_(5.0), b -> b.m_20160_()).stream()
                .flatMap(b -> b.m_20197_().stream()).filter(p -> p instanceof Player).map(p -> (Player) p).findFirst().orElse(null);
        return following != null;
    }

    @Override
    public boolean m_8045_() {
        return following != null && following.m_20202_() instanceof Boat && mob.m_20280_(following) < 25 * 25;
    }

    @Override
    public void m_8037_() {
        mob.m_21573_().m_5624_(following, 1.0);
    }

    @Override
    public void m_8041_() {
        following = null;
    }
}
