// Stand-in for net.minecraftforge.common.ForgeMod (Forge): Forge's own attributes.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class ForgeMod {
    private static final Attribute ENTITY_REACH_ATTRIBUTE = new Attribute("forge.entity_reach", 3.0, 0.0, 1024.0);
    private static final Attribute BLOCK_REACH_ATTRIBUTE = new Attribute("forge.block_reach", 4.5, 0.0, 1024.0);
    /**
     * Unlike Forge's RegistryObjects, these suppliers return fixed attributes made at class load
     * and never registered.
     */
    public static final Supplier<Attribute> ENTITY_REACH = () -> ENTITY_REACH_ATTRIBUTE;
    public static final Supplier<Attribute> BLOCK_REACH = () -> BLOCK_REACH_ATTRIBUTE;
    private static final Attribute SWIM_SPEED_ATTRIBUTE = new Attribute("forge.swim_speed", 1.0, 0.0, 1024.0);
    public static final Supplier<Attribute> SWIM_SPEED = () -> SWIM_SPEED_ATTRIBUTE;

    private ForgeMod() {
    }
}
