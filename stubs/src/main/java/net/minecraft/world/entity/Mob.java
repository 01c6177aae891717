// Stand-in for net.minecraft.world.entity.Mob (Minecraft): a living entity with goals, a target, navigation, move
// and look control, run each tick on the server (target goals, goals, navigation, custom step, move control).
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    private final LookControl lookControl = new LookControl(this);
    protected net.minecraft.world.entity.ai.control.MoveControl f_21342_ = new net.minecraft.world.entity.ai.control.MoveControl(this);
    protected int f_21364_;
    private final java.util.Map<net.minecraft.world.level.pathfinder.BlockPathTypes, Float> pathfindingMalus = new java.util.EnumMap<>(net.minecraft.world.level.pathfinder.BlockPathTypes.class);
    private LivingEntity target;
    private boolean noAi, persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21344_ = m_6037_(level);
        if (level != null && !level.m_5776_())
            m_8099_();
    }

    protected PathNavigation m_6037_(Level level) {
        return new PathNavigation(this, level);
    }

    public void m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    /** Whether the mob must stay for a reason of its own: a mob riding something does. */
    public boolean m_8023_() {
        return m_20159_();
    }

    /**
     * The despawn check, each server tick before the mob's tick: a mob neither persistence-required nor custom-persistent
     * whose m_6785_ allows it goes at once beyond its category's despawn distance from the nearest player, and beyond the
     * no-despawn distance at random (1 in 800 a tick) once idle over 600 ticks; within it the idle count restarts.
     */
    @Override
    public void m_6043_() {
        if (m_21532_() || m_8023_()) {
            f_20891_ = 0;
            return;
        }
        net.minecraft.world.entity.player.Player player = m_9236_().m_45930_(this, -1.0);
        if (player == null)
            return;
        double d = player.m_20280_(this);
        int far = m_6095_().m_20674_().m_21611_(), near = m_6095_().m_20674_().m_21612_();
        if (d > far * far && m_6785_(d))
            m_146870_();
        if (f_20891_ > 600 && f_19796_.m_188503_(800) == 0 && d > near * near && m_6785_(d))
            m_146870_();
        else if (d < near * near)
            f_20891_ = 0;
    }

    /** Whether the mob's spot is free of other entities (asked before a natural spawn). */
    public boolean m_6914_(net.minecraft.world.level.LevelReader level) {
        return level.m_45784_(this);
    }

    /** Once, when the mob is spawned (by EntityType spawn): the hook for mob setup; returns the group data. */
    public SpawnGroupData m_6518_(net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData, net.minecraft.nbt.CompoundTag tag) {
        return groupData;
    }

    /** A player uses a hand on this mob; nothing happens by default. */
    /** A player's right-click on this mob (the host calls it): the mob's interaction hook answers. */
    public final net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected net.minecraft.world.InteractionResult m_6071_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** Runs each server tick after the goals and navigation. */
    protected void m_8024_() {
    }

    public net.minecraft.sounds.SoundEvent m_7515_() {
        return null;
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22281_);
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean m_21525_() {
        return noAi;
    }

    public net.minecraft.world.entity.ai.control.MoveControl m_21566_() {
        return f_21342_;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** A mob without AI does not move by itself, nor fall. */
    @Override
    public void m_8107_() {
        if (!noAi)
            super.m_8107_();
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6084_() && !noAi && !m_9236_().m_5776_()) {
            f_20891_++;
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            f_21344_.m_7638_();
            m_8024_();
            f_21342_.m_8126_();
        }
    }
}
