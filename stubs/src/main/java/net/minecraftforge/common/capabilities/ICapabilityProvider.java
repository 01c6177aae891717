// Stand-in for net.minecraftforge.common.capabilities.ICapabilityProvider (Forge).
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Lacks Forge's one-argument getCapability default.
 */
public interface ICapabilityProvider {
    <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side);
}
