/*
 * Forge event carrying the entity, the animation name and the controller name for a GeckoLib
 * controller that has just finished.
 */
package net.mcreator.dimensionparasite.cinematic;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class GeckoAnimEndedEvent extends Event {
  private final Entity entity;
  /**
   * Holds the entity's animationprocedure value as read when the finish was seen, not a name taken
   * from the controller.
   */
  private final String animName;
  private final String controllerName;

  public GeckoAnimEndedEvent(Entity entity, String animName, String controllerName) {
    this.entity = entity;
    this.animName = animName;
    this.controllerName = controllerName;
  }

  public Entity getEntity() {
    return entity;
  }

  public String getAnimName() {
    return animName;
  }

  public String getControllerName() {
    return controllerName;
  }
}
