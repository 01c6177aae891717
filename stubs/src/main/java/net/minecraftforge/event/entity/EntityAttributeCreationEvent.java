// Stand-in for net.minecraftforge.event.entity.EntityAttributeCreationEvent (Forge): on the mod bus, after the
// registries are filled; each put gives entities of that type their attributes.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        LivingEntity.putDefaultAttributes(type, supplier);
    }
}
