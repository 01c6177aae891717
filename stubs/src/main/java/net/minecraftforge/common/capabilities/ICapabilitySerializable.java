// Stand-in for net.minecraftforge.common.capabilities.ICapabilitySerializable (Forge): a provider saved with its owner.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.Tag;

public interface ICapabilitySerializable<N extends Tag> extends ICapabilityProvider {
    N serializeNBT();

    void deserializeNBT(N nbt);
}
