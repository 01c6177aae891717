// Stand-in for net.minecraftforge.client.extensions.common.IClientMobEffectExtensions (Forge client): client-side hooks of a mob effect.
package net.minecraftforge.client.extensions.common;

import net.minecraft.world.effect.MobEffectInstance;

public interface IClientMobEffectExtensions {
    default boolean isVisibleInGui(MobEffectInstance instance) {
        return true;
    }
}
