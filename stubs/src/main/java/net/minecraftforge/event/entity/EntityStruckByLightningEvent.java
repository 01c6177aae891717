// Stand-in for net.minecraftforge.event.entity.EntityStruckByLightningEvent (Forge).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityStruckByLightningEvent extends EntityEvent {
    private final Entity lightning;

    public EntityStruckByLightningEvent(Entity entity, Entity lightning) {
        super(entity);
        this.lightning = lightning;
    }

    /**
     * Typed as Entity here, while Forge's getLightning returns a LightningBolt.
     */
    public Entity getLightning() {
        return lightning;
    }
}
