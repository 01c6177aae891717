/*
 * Forwards cutscene camera commands through reflection to a client camera class named by a string,
 * so this class holds no direct client references. Each command checks that the Minecraft client
 * class loads, fetches the client instance, builds a parameter signature from the argument types
 * and queues the matching static camera method on the client. Every failure is swallowed, which
 * turns that command into a no-op.
 */
package net.mcreator.dimensionparasite.cinematic;

import java.lang.reflect.Method;

/** Reflection-based client-only dispatch for cutscene triggers. */
public class CinematicDispatch {
  /**
   * Looked up only by name at call time, so this class loads even on a side that lacks the camera
   * class.
   */
  private static final String CAM_CLASS = "net.mcreator.dimensionparasite.client.cinematic.CinematicCamera";

  private static boolean isClientPresent() {
    try {
      Class.forName("net.minecraft.client.Minecraft");
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  /**
   * Any exception during setup, or a null client instance, silently drops the call.
   */
  private static void invokeCamera(String method, Object... args) {
    if (!isClientPresent())
      return;
    try {
      Class<?> mcClass = Class.forName("net.minecraft.client.Minecraft");
      Object mc = mcClass.getMethod("getInstance").invoke(null);
      if (mc == null)
        return;
      Class<?>[] sig = new Class[args.length];
      for (int i = 0; i < args.length; i++) {
        // A null argument makes getClass throw, and the outer catch then drops the whole command.
        Class<?> c = args[i].getClass();
        // Boxed values map to their primitive types so the camera's primitive
        // signatures are found.
        if (c == Double.class)
          sig[i] = double.class;
        else if (c == Float.class)
          sig[i] = float.class;
        else if (c == Long.class)
          sig[i] = long.class;
        else if (c == Integer.class)
          sig[i] = int.class;
        else if (c == Boolean.class)
          sig[i] = boolean.class;
        else
          sig[i] = c;
      }
      Runnable r = () -> {
        try {
          Class<?> cam = Class.forName(CAM_CLASS);
          Method m = cam.getMethod(method, sig);
          m.invoke(null, args);
        } catch (Throwable ex) {
          // ignore (mismatched signature or no such method on this side)
        }
      };
      // Handing the work to the client's execute method makes the camera lookup and call run on
      // the client thread, not the calling thread.
      mcClass.getMethod("execute", Runnable.class).invoke(mc, r);
    } catch (Throwable e) {
      // swallow reflection errors
    }
  }

  public static void cameraPos(double x, double y, double z, double smoothTicks) {
    invokeCamera("cameraPos", x, y, z, smoothTicks);
  }

  public static void cameraLookPos(double x, double y, double z, double smoothTicks) {
    invokeCamera("cameraLookPos", x, y, z, smoothTicks);
  }

  public static void cameraLookAt(String entityUuid, double smoothTicks) {
    invokeCamera("cameraLookAt", entityUuid, smoothTicks);
  }

  public static void cameraAttach(String entityUuid, int mode, double offset, double smoothTicks) {
    invokeCamera("cameraAttach", entityUuid, mode, offset, smoothTicks);
  }

  public static void cameraKeyframe(double tick, double x, double y, double z, double lookX, double lookY,
      double lookZ) {
    invokeCamera("cameraKeyframe", tick, x, y, z, lookX, lookY, lookZ);
  }

  public static void cameraKeyframeEntity(double tick, String entityUuid, int mode, boolean lookHead) {
    invokeCamera("cameraKeyframeEntity", tick, entityUuid, mode, lookHead);
  }

  public static void cameraPlayPath() {
    invokeCamera("cameraPlayPath");
  }

  public static void cameraRelease() {
    invokeCamera("cameraRelease");
  }

  public static void cameraClearKeyframes() {
    invokeCamera("cameraClearKeyframes");
  }

  /**
   * Unlike the commands, this calls the camera directly and waits for the answer; a missing class,
   * a missing method or a null result all yield false.
   */
  public static boolean cameraIsActive() {
    if (!isClientPresent())
      return false;
    try {
      Class<?> cam = Class.forName(CAM_CLASS);
      Method m = cam.getMethod("cameraIsActive");
      return (Boolean) m.invoke(null);
    } catch (Throwable t) {
      return false;
    }
  }
}
