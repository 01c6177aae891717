// Stand-in for net.minecraft.network.protocol.game.ClientboundLevelEventPacket (Minecraft): a level event (sound/effect id).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

/**
 * Unlike the game's packet, the fields are public here and nothing is written to a network buffer.
 */
public class ClientboundLevelEventPacket implements Packet<ClientGamePacketListener> {
    public final int type;
    public final BlockPos pos;
    public final int data;
    public final boolean global;

    public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean global) {
        this.type = type;
        this.pos = pos;
        this.data = data;
        this.global = global;
    }
}
