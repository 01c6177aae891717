// Stand-in for net.minecraft.network.protocol.Packet (Minecraft): a message to the other side, kept as plain data.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
