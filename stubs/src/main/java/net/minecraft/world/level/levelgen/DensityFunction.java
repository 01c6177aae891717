// Stand-in for net.minecraft.world.level.levelgen.DensityFunction (Minecraft): a value computed at a block position.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.KeyDispatchDataCodec;

public interface DensityFunction {
    double m_207386_(FunctionContext context);

    double m_207402_();

    double m_207401_();

    KeyDispatchDataCodec<? extends DensityFunction> m_214023_();

    interface FunctionContext {
        int m_207115_();

        int m_207114_();

        int m_207113_();
    }

    interface SimpleFunction extends DensityFunction {
    }

    record SinglePointContext(int m_207115_, int m_207114_, int m_207113_) implements FunctionContext {
    }
}
