// Stand-in for net.minecraft.network.protocol.game.ClientboundGameEventPacket (Minecraft): a game event (type, value).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Unlike the game's packet, the fields are public here and nothing is written to a network buffer.
 */
public class ClientboundGameEventPacket implements Packet<ClientGamePacketListener> {
    public static final Type f_132157_ = new Type(4);
    public final Type type;
    public final float param;

    public ClientboundGameEventPacket(Type type, float param) {
        this.type = type;
        this.param = param;
    }

    public static class Type {
        public final int id;

        public Type(int id) {
            this.id = id;
        }
    }
}
