// Stand-in for com.mojang.blaze3d.platform.GlStateManager (Minecraft client): only the blend factor enums; no GL here.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ONE }
}
