// Stand-in for net.minecraft.client.renderer.FogRenderer (Minecraft client): only the fog modes a fog event reports.
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogMode { FOG_SKY, FOG_TERRAIN }
}
