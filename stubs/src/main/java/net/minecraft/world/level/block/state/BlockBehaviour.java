// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (Minecraft): block settings.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /** A yes/no question about a state at a position. */
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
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
        public float speedFactor = 1.0F;
        public float jumpFactor = 1.0F;
        public boolean canOcclude = true;
        public boolean hasCollision = true;
        public boolean randomTicks;
        public Boolean forceSolid;
        public StatePredicate postProcess = (s, l, p) -> false;
        public StatePredicate emissiveRendering = (s, l, p) -> false;

        public Properties m_60956_(float factor) {
            speedFactor = factor;
            return this;
        }

        public Properties m_60967_(float factor) {
            jumpFactor = factor;
            return this;
        }

        public boolean dynamicShape;

        public Properties m_60988_() {
            dynamicShape = true;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public boolean noLootTable, liquid, replaceable;
        public PushReaction pushReaction = PushReaction.NORMAL;

        public Properties m_222994_() {
            noLootTable = true;
            return this;
        }

        public Properties m_278788_() {
            liquid = true;
            return this;
        }

        public Properties m_280170_() {
            replaceable = true;
            return this;
        }

        public Properties m_278166_(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60977_() {
            randomTicks = true;
            return this;
        }

        public Properties m_280606_() {
            forceSolid = true;
            return this;
        }

        public Properties m_280574_() {
            forceSolid = false;
            return this;
        }

        public Properties m_60982_(StatePredicate p) {
            postProcess = p;
            return this;
        }

        public Properties m_60991_(StatePredicate p) {
            emissiveRendering = p;
            return this;
        }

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

        /**
         * A negative resistance is kept as given here, while Minecraft clamps it to zero;
         * m_60978_(-1.0F) leaves -1 in both fields in this stub.
         */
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

        /**
         * Calls the function once with a null state to fix a single light level, so a lambda that
         * reads the state throws here; Minecraft keeps the function and asks it for each state.
         */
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
