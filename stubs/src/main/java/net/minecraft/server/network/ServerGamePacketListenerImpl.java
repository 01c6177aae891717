// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl (Minecraft): a player's connection;
// teleports move the player at once.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** A chat line from this player: ServerChatEvent, then (unless cancelled) "<name> text" to every player. */
    public void chat(String text) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.ServerChatEvent(player, text)))
            return;
        player.f_8924_.getPlayerList().broadcastSystemMessage(net.minecraft.network.chat.Component.m_237113_("<" + player.m_36316_().getName() + "> " + text), false);
    }

    /** Packets sent to this player's client, kept in order so a run can read them. */
    public final java.util.List<net.minecraft.network.protocol.Packet<?>> sent = new java.util.ArrayList<>();

    public void m_9829_(net.minecraft.network.protocol.Packet<?> packet) {
        sent.add(packet);
    }

    /** The player uses the item in a hand: its use hook runs and the hand holds what it gives back. */
    public void useItem(net.minecraft.world.InteractionHand hand) {
        net.minecraft.world.item.ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_()))
            return;
        net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        if (result.m_19095_() != stack)
            player.setItemInHand(hand == net.minecraft.world.InteractionHand.MAIN_HAND, result.m_19095_());
    }

    /** The player right-clicks a block: the block's use hook runs. */
    public void useItemOn(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = player.m_9236_().m_8055_(pos);
        state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, net.minecraft.world.InteractionHand.MAIN_HAND,
                new net.minecraft.world.phys.BlockHitResult(pos.m_252807_(), net.minecraft.core.Direction.UP, pos, false));
    }

    /** The player breaks a block: BreakEvent first (cancelling keeps the block), then the block is destroyed. */
    public void breakBlock(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = player.m_9236_().m_8055_(pos);
        if (state.m_60795_() || net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(player.m_9236_(), pos, state, player)))
            return;
        player.m_9236_().m_46961_(pos, !player.m_7500_());
    }

    /** The player right-clicks an entity: a mob's interaction hook runs. */
    public void interact(net.minecraft.world.entity.Entity target) {
        if (target instanceof net.minecraft.world.entity.Mob mob)
            mob.m_6096_(player, net.minecraft.world.InteractionHand.MAIN_HAND);
    }

    /** The player hits an entity with the main-hand item: attack damage, then the item's hurtEnemy hook on a hit. */
    public void attack(net.minecraft.world.entity.Entity target) {
        net.minecraft.world.item.ItemStack stack = player.m_21205_();
        float damage = (float) player.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_) + (stack.m_41720_() instanceof net.minecraft.world.item.SwordItem sword ? sword.m_43299_() : 0F);
        if (target.m_6469_(player.m_269291_().m_269075_(player), damage) && target instanceof net.minecraft.world.entity.LivingEntity living && !stack.m_41619_())
            stack.m_41720_().m_7579_(stack, living, player);
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_7678_(x, y, z, yRot, xRot);
    }
}
