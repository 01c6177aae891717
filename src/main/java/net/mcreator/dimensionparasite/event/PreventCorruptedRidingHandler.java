/*
 * Cancels an entity's attempt to mount a boat or minecart when the rider's entity type belongs to
 * either of two entity-type tags. The tag keys are built once as static fields, and the static
 * handler is found through the event-bus annotation. Other vehicles, and riders outside both tags,
 * are left untouched.
 */
package net.mcreator.dimensionparasite.event;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the static onEntityMount with Forge's event bus for this mod id, so it
 * needs no manual registration call.
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class PreventCorruptedRidingHandler {

    // 标签 key 可以只创建一次
    private static final TagKey<EntityType<?>> CORRUPTED_ENTITY =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity"));

    /**
     * Unlike the first tag, which sits in the minecraft namespace, this one lives under
     * dimension_parasite; a rider matching either one is blocked.
     */
    private static final TagKey<EntityType<?>> PURIFIER =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:purifier"));

    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        Entity rider = event.getEntityMounting();
        Entity vehicle = event.getEntityBeingMounted();

        // Either side may be missing on the event, so the handler exits without cancelling rather
        // than dereferencing null.
        if (rider == null || vehicle == null) return;

        boolean isForbidden = rider.m_6095_().m_204039_(CORRUPTED_ENTITY)
                || rider.m_6095_().m_204039_(PURIFIER);

        if (isForbidden) {
            // The instanceof checks also cover subclasses, so every boat or minecart variant
            // extending these types is blocked as well.
            if (vehicle instanceof Boat || vehicle instanceof Minecart) {
                event.setCanceled(true); // 取消乘坐
            }
        }
    }
}
