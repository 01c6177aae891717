/*
 * Holds the registered giblet entity type and supplies the builder used to create it. bind must be
 * called with the resulting registry object before anything reads GIBLET, which stays null until
 * then.
 */
package net.mcreator.dimensionparasite.giblet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the giblet entity type registration and its builder.
 */
public final class DimensionParasiteGiblets {

    public static RegistryObject<EntityType<GibletEntity>> GIBLET;

    private DimensionParasiteGiblets() {}

    public static void bind(RegistryObject<EntityType<GibletEntity>> giblet) {
        GIBLET = giblet;
    }

    public static EntityType.Builder<GibletEntity> builder() {
        // Defines a 0.25×0.25 MISC-category entity tracked up to 64 blocks, updated to clients
        // every 2 ticks with velocity sync enabled.
        return EntityType.Builder.m_20704_(GibletEntity::new, MobCategory.MISC)
                .setShouldReceiveVelocityUpdates(true)
                .setTrackingRange(64)
                .setUpdateInterval(2)
                .m_20699_(0.25f, 0.25f)
                .m_20698_();
    }
}
