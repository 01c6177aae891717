// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (Minecraft): block settings.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public int lightLevel;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public boolean requiresCorrectTool;
        public boolean isAir;
        public MapColor mapColor = MapColor.f_283808_;
        public SoundType soundType = SoundType.f_56743_;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_60913_(float destroyTime, float resistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = resistance;
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60999_() {
            requiresCorrectTool = true;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            lightLevel = light.applyAsInt(null);
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }
    }
}
