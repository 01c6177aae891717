// Stand-in for net.minecraft.client.particle.TextureSheetParticle (Minecraft client): a particle drawn from a sprite set; it keeps the set it picked from.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected SpriteSet sprites;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected void m_108335_(SpriteSet sprites) {
        this.sprites = sprites;
    }
}
