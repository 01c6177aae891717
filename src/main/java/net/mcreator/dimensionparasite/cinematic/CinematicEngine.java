package net.mcreator.dimensionparasite.cinematic;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server-side cinematic engine. Controls cutscene freezing, entity exemptions,
 * and time-goto
 * transitions.
 */
public class CinematicEngine {

  // ---------- Lifecycle ----------
  private static volatile boolean registered = false;

  /**
   * Registers this class with the Forge event bus once, to hook ServerTick.
   */
  public static synchronized void ensureRegistered() {
    // The flag is set before register is called. With the synchronized method, this keeps the tick
    // handler from being registered twice.
    if (!registered) {
      registered = true;
      MinecraftForge.EVENT_BUS.register(CinematicEngine.class);
    }
  }

  // ---------- Cutscene freeze ----------

  private static volatile boolean freezeActive = false;
  // exemptions
  private static volatile boolean exemptPlayer = false; // movement/actions allowed for players
  private static volatile boolean exemptWeather = false; // weather frozen during cutscene unless exempt
  private static volatile boolean exemptTime = false; // time frozen during cutscene unless exempt
  private static volatile boolean exemptParticles = false; // particles frozen during cutscene unless exempt

  // persistent locks that exist outside the freezeActive cutscene window

  private static volatile boolean timeLockActive = false;
  private static volatile boolean weatherLockActive = false;

  private static final Set<UUID> exemptEntities = ConcurrentHashMap.newKeySet();
  private static final Map<UUID, Vec3> freezeHolds = new ConcurrentHashMap<>();
  /**
   * There is one cached value for all levels. After a reset, the first level ticked sets it, and
   * every level is then written with that same value.
   */
  private static long frozenDayTime = 0L;
  private static boolean frozenDayTimeSet = false;

  // time goto / animation
  private static boolean timeGotoActive = false;
  private static long timeGotoFrom = 0L;
  private static long timeGotoTarget = 0L;
  private static int timeGotoDuration = 1;
  private static int timeGotoElapsed = 0;
  private static int timeGotoDir = 0; // 1 forward, -1 backward, 0 nearest path
  private static boolean weatherSnapped = false;
  private static int snapClearTime = 0;
  private static int snapRainTime = 0;
  private static int snapThunderTime = 0;
  private static boolean snapRaining = false;
  private static boolean snapThundering = false;

  // ---------- Accessors ----------

  public static boolean isFreezeActive() {
    return freezeActive;
  }

  public static boolean isEntityExempt(Entity e) {
    if (e == null)
      return false;
    return (e instanceof Player && exemptPlayer) || exemptEntities.contains(e.m_20148_());
  }

  /**
   * Returns true if non-exempt entities should be frozen.
   */
  public static boolean shouldFreezeEntity(Entity e) {
    return freezeActive && !isEntityExempt(e);
  }

  /**
   * If true, particle spawns should be skipped.
   * Only active when exemptParticles is false.
   */
  public static boolean isParticlesFrozen() {
    return freezeActive && !exemptParticles;
  }

  /**
   * If true weather lock changes (thunder/rain transitions) should be blocked.
   */
  public static boolean isWeatherFrozen() {
    return (freezeActive && !exemptWeather) || weatherLockActive;
  }

  /**
   * If true the day-time should be frozen (or interpolated).
   */
  public static boolean isTimeFrozen() {
    return (freezeActive && !exemptTime) || timeLockActive;
  }

  // ---------- Configuration setters (for procedures) ----------

  public static void setFreeze(boolean on) {
    ensureRegistered();
    // State is reset only on a real change. Calling with the current value keeps the cached day
    // time and the player holds.
    if (freezeActive != on) {
      freezeActive = on;
      // Reset time frozen value and rebuild holds when transitioning.
      frozenDayTimeSet = false;
      freezeHolds.clear();
    }
  }

  public static void exemptEntity(Entity e) {
    if (e != null)
      exemptEntities.add(e.m_20148_());
  }

  public static void clearExemptEntities() {
    exemptEntities.clear();
  }

  public static void setExemptPlayer(boolean b) {
    exemptPlayer = b;
  }

  public static void setExemptWeather(boolean b) {
    exemptWeather = b;
  }

  public static void setExemptTime(boolean b) {
    exemptTime = b;
  }

  public static void setExemptParticles(boolean b) {
    exemptParticles = b;
  }

  public static void setTimeLock(boolean on) {
    ensureRegistered();
    if (on && !timeLockActive) {
      // forcibly rebuild the cached frozen day time next tick so the lock does
      // not momentarily freeze at an older value
      frozenDayTimeSet = false;
    }
    timeLockActive = on;
  }

  public static void setWeatherLock(boolean on) {
    ensureRegistered();
    weatherLockActive = on;
    // Forces a fresh weather snapshot on the next tick. Re-enabling the lock therefore captures
    // current weather instead of reusing an older snapshot.
    weatherSnapped = false;
  }

  /**
   * Requests a smooth interpolation of the world day time toward a target tick.
   *
   * @param world          the level (server) whose day time will be modified
   * @param targetDayTime  target day-time tick (0..24000 typical, can exceed)
   * @param durationTicks  number of server ticks to reach the target
   * @param dir            traversal direction: 1 = forward, -1 = backward, 0 =
   *                       nearest
   */
  public static void gotoDayTime(Level world, double targetDayTime, double durationTicks, int dir) {
    ensureRegistered();
    if (!(world instanceof ServerLevel sl))
      return;

    // Example: a target of -1000 becomes 23000 at the next step, and 30000 becomes 6000. The start
    // value keeps the full day count; only its time of day is used for the path.
    long target = Math.round(targetDayTime);
    // Duration is at least 1, so the division in tickLevel cannot be by zero. For example, a
    // durationTicks of 0.3 becomes 1.
    int duration = (int) Math.round(Math.max(1.0, durationTicks));

    timeGotoFrom = sl.m_46468_();
    timeGotoTarget = ((target % 24000L) + 24000L) % 24000L;
    timeGotoDuration = Math.max(1, duration);
    timeGotoDir = dir;
    timeGotoElapsed = 0;
    timeGotoActive = true;
  }

  // ---------- Per-tick logic ----------

  @SubscribeEvent
  public static void onServerTick(TickEvent.ServerTickEvent event) {
    // Runs only in the END phase, once per server tick.
    if (event.phase != TickEvent.Phase.END)
      return;

    MinecraftServer server = event.getServer();
    if (server == null)
      return;

    boolean gotoTick = timeGotoActive;
    if (gotoTick)
      timeGotoElapsed++;

    for (ServerLevel lvl : server.m_129785_()) {
      tickLevel(lvl);
    }

    if (gotoTick && timeGotoElapsed >= timeGotoDuration)
      timeGotoActive = false;
  }

  private static void tickLevel(ServerLevel lvl) {
    // 1) time goto animation
    if (timeGotoActive) {
      // k is capped at 1, so the last step lands exactly on the target.
      double k = Math.min(1.0, (double) timeGotoElapsed / (double) timeGotoDuration);
      lvl.m_8615_(interpolateDayTime(timeGotoFrom, timeGotoTarget, k, timeGotoDir));
    } else if (isTimeFrozen()) {
      // Keep day time static if frozen (and not currently animating)
      if (!frozenDayTimeSet) {
        frozenDayTime = lvl.m_46468_();
        frozenDayTimeSet = true;
      }
      lvl.m_8615_(frozenDayTime);
    }

    // 2) weather guard: if weather frozen, write the snapshotted weather back
    if (isWeatherFrozen()) {
      // Weather is captured once when the freeze starts and rewritten every tick after that.
      if (!weatherSnapped) {
        ServerLevelData data = (ServerLevelData) lvl.m_6106_();
        snapClearTime = data.m_6537_();
        snapRainTime = data.m_6531_();
        snapThunderTime = data.m_6558_();
        snapRaining = lvl.m_46471_();
        snapThundering = lvl.m_46470_();
        weatherSnapped = true;
      }

      lvl.m_8606_(snapClearTime, snapRainTime, snapRaining, snapThundering);
    } else {
      // Clearing the flag makes the next freeze take a new snapshot.
      weatherSnapped = false;
    }

    // 3) if freeze active and players not exempted: hold players in place
    if (freezeActive && !exemptPlayer) {
      for (ServerPlayer p : lvl.m_6907_()) {
        UUID id = p.m_20148_();
        Vec3 hold = freezeHolds.get(id);
        // On the first frozen tick, the player's position is only recorded. Position is enforced
        // from the next tick on.
        if (hold == null) {
          freezeHolds.put(id, p.m_20182_());
        } else {
          // Reassert position and stop motion
          if (p.m_20182_().m_82557_(hold) > 1.0e-4) {
            p.m_6021_(hold.f_82479_, hold.f_82480_, hold.f_82481_);
          }
          p.m_20334_(0.0, 0.0, 0.0);
        }
      }
    }
  }

  // ---------- Utilities ----------

  private static long interpolateDayTime(long from, long target, double k, int dir) {
    // Worked example for the nearest path: from 23000 to 1000 gives a delta of -22000, which
    // becomes f = 2000 and b = -22000, so 2000 is chosen. At k = 0.5 the step is 1000, and the
    // result is 24000, the start of the next day.
    long delta = target - Math.floorMod(from, 24000L);

    // Forward example: from 1000 to 500 gives -500, which becomes 23500, so the time wraps forward
    // through midnight.
    if (dir == 1) {
      if (delta < 0)
        delta += 24000L;
    } else if (dir == -1) {
      // Backward example: from 500 to 1000 gives 500, which becomes -23500.
      if (delta > 0)
        delta -= 24000L;
    } else {
      // Nearest path
      long f = ((delta % 24000L) + 24000L) % 24000L;
      long b = f - 24000L;
      // On a tie at 12000, the forward path is chosen.
      delta = (Math.abs(f) <= Math.abs(b)) ? f : b;
    }

    long step = Math.round(delta * Math.max(0.0, Math.min(1.0, k)));
    long day = from + step;
    // A backward step before the first day would be negative, so it is shifted back into 0..23999.
    if (day < 0)
      day += 24000L;
    return day;
  }
}
