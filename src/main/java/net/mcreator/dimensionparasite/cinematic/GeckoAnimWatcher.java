/*
 * Posts a GeckoAnimEndedEvent when a GeckoLib animation controller on a loaded entity turns from
 * unfinished to finished. ensureRegistered hooks the server tick and resolves the GeckoLib types
 * by reflection, and the tick handler does nothing unless every lookup succeeded. Each tick
 * compares the finished flag of every controller on every entity with the flag stored on the last
 * tick, then discards the flags of entities that are no longer loaded.
 */
package net.mcreator.dimensionparasite.cinematic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Watches GeckoLib (GeoEntity) animation controllers and posts
 * GeckoAnimEndedEvent
 * when a controller's animation becomes finished.
 */
public class GeckoAnimWatcher {

  private static volatile boolean registered = false;
  // tracked finished state per entity+controller to detect first-time completes
  private static final Map<String, Boolean> finishedState = new ConcurrentHashMap<>();
  // cached Class references
  private static Class<?> geoEntityClass = null;
  private static Class<?> cacheClass = null;
  private static Method getCacheMethod = null;
  private static Method getManagerMethod = null;
  private static Method getControllersMethod = null;
  private static Method hasFinishedMethod = null;
  /**
   * Set only when every reflective lookup succeeds, so a partial GeckoLib setup leaves the watcher
   * inert.
   */
  private static boolean reflectionReady = false;

  /**
   * Registers the server tick hook once and resolves the GeckoLib reflection.
   */
  public static synchronized void ensureRegistered() {
    if (!registered) {
      registered = true;
      MinecraftForge.EVENT_BUS.register(GeckoAnimWatcher.class);
      tryInitReflection();
    }
  }

  private static void tryInitReflection() {
    try {
      geoEntityClass = Class.forName("software.bernie.geckolib.animatable.GeoEntity");
      cacheClass = Class.forName("software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache");
      getCacheMethod = Class.forName("software.bernie.geckolib.core.animatable.GeoAnimatable")
          .getMethod("getAnimatableInstanceCache");
      getManagerMethod = cacheClass.getMethod("getManagerForId", long.class);
      getControllersMethod = Class.forName("software.bernie.geckolib.core.animation.AnimatableManager")
          .getMethod("getAnimationControllers");
      hasFinishedMethod = Class.forName("software.bernie.geckolib.core.animation.AnimationController")
          .getMethod("hasAnimationFinished");
      reflectionReady = true;
    } catch (Throwable t) {
      reflectionReady = false;
    }
  }

  @SubscribeEvent
  public static void onServerTick(TickEvent.ServerTickEvent event) {
    if (event.phase != TickEvent.Phase.END)
      return;
    if (!reflectionReady)
      return;

    MinecraftServer server = event.getServer();
    if (server == null)
      return;

    // iterate loaded entities
    Set<Long> liveIds = new HashSet<>();
    for (ServerLevel lvl : server.m_129785_()) {
      for (Entity e : lvl.m_142646_().m_142273_()) {
        if (e != null)
          liveIds.add((long) e.m_19879_());
        watch(e);
      }
    }
    // drop tracked state for entities that are no longer loaded
    finishedState.keySet().removeIf(k -> !liveIds.contains(Long.parseLong(k.substring(0, k.indexOf(':')))));
  }

  private static void watch(Entity e) {
    if (e == null || geoEntityClass == null)
      return;
    if (!geoEntityClass.isInstance(e))
      return;
    try {
      Object cache = getCacheMethod.invoke(e);
      if (cache == null)
        return;
      Object manager = getManagerMethod.invoke(cache, e.m_19879_());
      if (manager == null)
        return;
      Map<?, ?> controllers = (Map<?, ?>) getControllersMethod.invoke(manager);
      if (controllers == null)
        return;
      long id = e.m_19879_();
      // fetch the entity's current animation name (if available) for the event
      String fieldAnim = readAnimationProcedureField(e);
      for (Map.Entry<?, ?> entry : controllers.entrySet()) {
        String ctrlName = String.valueOf(entry.getKey());
        Object ctrl = entry.getValue();
        if (ctrl == null)
          continue;
        boolean finished;
        try {
          finished = (Boolean) hasFinishedMethod.invoke(ctrl);
        } catch (Throwable ignored) {
          continue;
        }
        String key = id + ":" + ctrlName;
        Boolean was = finishedState.get(key);
        // A controller seen for the first time counts as unfinished, so one that is already
        // finished fires at once.
        if (was == null)
          was = Boolean.FALSE;
        // update state
        finishedState.put(key, finished);
        // Only the rising edge fires: a controller that stays finished is reported once and must
        // read unfinished on a later tick before it can fire again.
        if (finished && !was) {
          // first frame of being finished; post event if we have an animation name
          if (fieldAnim != null && !fieldAnim.isEmpty() && !fieldAnim.equals("empty")) {
            try {
              MinecraftForge.EVENT_BUS.post(new GeckoAnimEndedEvent(e, fieldAnim, ctrlName));
            } catch (Throwable ignored) {
            }
          }
        }
      }
    } catch (Throwable ignored) {
      // swallow reflection errors
    }
  }

  private static String readAnimationProcedureField(Entity e) {
    try {
      // getField finds only public fields, so an entity without a public animationprocedure field
      // yields null and posts no events.
      Field f = e.getClass().getField("animationprocedure");
      Object v = f.get(e);
      return v == null ? null : String.valueOf(v);
    } catch (Throwable t) {
      return null;
    }
  }
}
