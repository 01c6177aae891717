// Stand-in for net.minecraftforge.network.PlayMessages (Forge): the spawn message a client builds an entity from
// (client and server share the process, so none is ever made).
package net.minecraftforge.network;

public class PlayMessages {
    public static class SpawnEntity {
    }
}
