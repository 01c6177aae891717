// Stand-in for net.minecraftforge.fluids.FluidType (Forge): the physical settings shared by a fluid's forms.
package net.minecraftforge.fluids;

import java.util.function.Consumer;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) {
        this.properties = properties;
    }

    /**
     * Forge has no such getter and copies each setting when the type is built; this stub keeps the
     * builder itself, so later setter calls still show.
     */
    public Properties properties() {
        return properties;
    }

    /** Client rendering settings (textures); nothing is drawn here. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        public float fallDistanceModifier = 0.5F;
        public boolean canExtinguish;
        public boolean supportsBoating;
        public double motionScale = 0.014D;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties fallDistanceModifier(float v) {
            fallDistanceModifier = v;
            return this;
        }

        public Properties canExtinguish(boolean v) {
            canExtinguish = v;
            return this;
        }

        public Properties supportsBoating(boolean v) {
            supportsBoating = v;
            return this;
        }

        public Properties motionScale(double v) {
            motionScale = v;
            return this;
        }
    }
}
