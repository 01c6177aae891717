// Stand-in for net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket (Minecraft): a player's abilities.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

public class ClientboundPlayerAbilitiesPacket implements Packet<ClientGamePacketListener> {
    public final Abilities abilities;

    /**
     * Keeps the Abilities object itself, so later changes show through; Minecraft's packet copies
     * the flags and speeds when built.
     */
    public ClientboundPlayerAbilitiesPacket(Abilities abilities) {
        this.abilities = abilities;
    }
}
