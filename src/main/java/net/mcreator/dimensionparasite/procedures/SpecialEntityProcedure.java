/*
 * Rolls, as each entity joins a level, whether it becomes a parasite, and writes the Parasite_is
 * flag and a ParasiteType string into its persistent data for SpecialEntityActionProcedure to act
 * on. Server players, both Asimov entity classes and entity types in the dimension_parasite tag
 * are never marked. Only infection stages 4, 5 and 6 roll at all. Each of these stages draws one
 * integer from 1 to 300 inclusive and maps low numbers to types, with higher stages using wider
 * bands.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SpecialEntityProcedure {
   @SubscribeEvent
   public static void onEntitySpawned(EntityJoinLevelEvent event) {
      execute(event, event.getLevel(), event.getEntity());
   }

   public static void execute(LevelAccessor world, Entity entity) {
      execute((Event)null, world, entity);
   }

   /**
    * The existing marker is not checked. A later join whose roll lands in a band rewrites the flag
    * and type, and one that misses every band leaves the old mark as it was.
    */
   private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
      if (entity != null) {
         double number = 0.0;
         if (!(entity instanceof ServerPlayer) && !(entity instanceof AsimovEntity) && !(entity instanceof AsimovBattleEntity)) {
            if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:dimension_parasite")))) {
               if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == 4.0) {
                  number = (double)Mth.m_216271_(RandomSource.m_216327_(), 1, 300);
                  // Stage 4: 1 to 3 (1 in 100) makes an eye and 4 to 5 (1 in 150) a scout; this
                  // stage makes no agents.
                  if (1.0 <= number && number <= 3.0) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "eye");
                  } else if (4.0 <= number && number <= 5.0) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "scout");
                  }
               } else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == 5.0) {
                  number = (double)Mth.m_216271_(RandomSource.m_216327_(), 1, 300);
                  // Stage 5: 1 to 6 makes an eye (2%), 7 to 9 a scout (1%), and 10 to 11 an agent,
                  // but only for types in the corrupted_entity tag. Other types that roll 10 or 11
                  // stay unmarked.
                  if (1.0 <= number && number <= 6.0) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "eye");
                  } else if (7.0 <= number && number <= 9.0) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "scout");
                  } else if (10.0 <= number && number <= 11.0 && entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:corrupted_entity")))) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "agent");
                  }
               } else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == 6.0) {
                  number = (double)Mth.m_216271_(RandomSource.m_216327_(), 1, 300);
                  // Stage 6: 1 to 8 makes an eye, 9 to 13 a scout, and 14 to 15 an agent under the
                  // same corrupted_entity rule. A roll of 16 or more leaves the entity unchanged.
                  if (1.0 <= number && number <= 8.0) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "eye");
                  } else if (9.0 <= number && number <= 13.0) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "scout");
                  } else if (14.0 <= number && number <= 15.0 && entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:corrupted_entity")))) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "agent");
                  }
               }

            }
         }
      }
   }
}
