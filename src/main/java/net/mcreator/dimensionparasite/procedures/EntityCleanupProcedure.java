/*
 * Every 20 server ticks it walks the entities of every level from server.m_129785_(). Living
 * non-player entities whose type id lies outside the dimension_parasite namespace and whose
 * m_21233_ value exceeds 1e9 are force-killed. onServerTick counts ticks in a static counter and
 * copies each level's entities into a list. It then hands them one at a time to execute, which
 * applies the filters and calls GodKill.forceKill.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.dimensionparasite.GodKill;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(
        modid = "dimension_parasite"
)
public class EntityCleanupProcedure {
    private static final int CHECK_INTERVAL = 20;
    private static int tickCounter = 0;

    /**
     * Null entities, entities failing m_6084_, non-living entities and players are skipped before
     * the namespace and threshold test.
     */
    public static void execute(Entity entity) {
        if (entity != null) {
            if (entity.m_6084_() && entity instanceof LivingEntity) {
                LivingEntity living = (LivingEntity)entity;
                if (!(entity instanceof Player)) {
                    String registryName = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
                    // Force-kill non-player entities from other namespaces with an extreme max health
                    if (!registryName.startsWith("dimension_parasite:") && living.m_21233_() > 1.0E9F) {
                        GodKill.forceKill(entity);
                    }

                }
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Only the END phase counts; with the reset below, the scan runs on counted ticks 20,
            // 40, 60 and so on.
            ++tickCounter;
            if (tickCounter < 20) {
                return;
            }

            tickCounter = 0;
            MinecraftServer server = event.getServer();
            if (server != null) {
                for (ServerLevel level : server.m_129785_()) {
                    if (level == null) {
                        continue;
                    }

                    // The entities are copied first, so any change forceKill makes to the level's
                    // entities cannot alter the list being walked.
                    List<Entity> entities = new ArrayList();
                    level.m_142646_().m_142273_().forEach(entities::add);

                    for (Entity entity : entities) {
                        execute(entity);
                    }
                }
            }
        }

    }
}
