// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Forge): messages by id; each send encodes the
// message into a real buffer, decodes it again and runs the handler on the other side, in this one process.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();
    private final Map<Integer, Registration<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id))
            throw new IllegalArgumentException("Duplicate message id " + id + " on channel " + name);
        Registration<M> r = new Registration<>(id, encoder, decoder, handler);
        byClass.put(type, r);
        byId.put(id, r);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Registration<M> r = (Registration<M>) byClass.get(message.getClass());
        if (r == null)
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(r.id);
        r.encoder.accept(message, buf);
        Registration<M> received = (Registration<M>) byId.get(buf.readInt());
        M decoded = received.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The handler runs at once on the sending thread, before send or sendToServer returns,
        // unlike Forge, where it runs later on the receiving side's network thread.
        received.handler.accept(decoded, () -> context);
    }

    /** To the players named; only this process's client player has a client to receive it. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        for (ServerPlayer player : target.players())
            if (mc.f_91074_ != null && player.m_20148_().equals(mc.f_91074_.m_20148_()))
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /** From this process's client player to its server copy. */
    public <M> void sendToServer(M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft mc = Minecraft.m_91087_();
        // Sender is null when no server or no client player is set, whereas Forge's server-side
        // context carries the sending player.
        ServerPlayer sender = server == null || mc.f_91074_ == null ? null : server.getPlayerList().m_11259_(mc.f_91074_.m_20148_());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }
}
