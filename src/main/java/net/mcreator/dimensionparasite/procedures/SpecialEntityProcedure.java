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

/**
 * On joining a level, rolls whether an entity becomes a parasite. Server players, both Asimov
 * types and types tagged dimension_parasite are never picked. Stages other than 4, 5 and 6 roll
 * nothing.
 */
@Mod.EventBusSubscriber
public class SpecialEntityProcedure {
   @SubscribeEvent
   public static void onEntitySpawned(EntityJoinLevelEvent event) {
      execute(event, event.getLevel(), event.getEntity());
   }

   public static void execute(LevelAccessor world, Entity entity) {
      execute((Event)null, world, entity);
   }

   private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
      if (entity != null) {
         double number = (double)0.0F;
         if (!(entity instanceof ServerPlayer) && !(entity instanceof AsimovEntity) && !(entity instanceof AsimovBattleEntity)) {
            if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:dimension_parasite")))) {
               if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == (double)4.0F) {
                  // Stage 4 rolls 1 to 300: 1–3 gives eye (1%) and 4–5 gives scout (about 0.7%).
                  number = (double)Mth.m_216271_(RandomSource.m_216327_(), 1, 300);
                  if ((double)1.0F <= number && number <= (double)3.0F) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "eye");
                  } else if ((double)4.0F <= number && number <= (double)5.0F) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "scout");
                  }
               } else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == (double)5.0F) {
                  // Stage 5: 1–6 gives eye (2%) and 7–9 gives scout (1%).
                  number = (double)Mth.m_216271_(RandomSource.m_216327_(), 1, 300);
                  if ((double)1.0F <= number && number <= (double)6.0F) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "eye");
                  } else if ((double)7.0F <= number && number <= (double)9.0F) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "scout");
                  } else if ((double)10.0F <= number && number <= (double)11.0F && entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:corrupted_entity")))) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "agent");
                  }
               } else if (DimensionParasiteModVariables.MapVariables.get(world).infection_stage == (double)6.0F) {
                  // Stage 6: 1–8 gives eye and 9–13 gives scout. 14–15 gives agent, but only for
                  // types tagged corrupted_entity. Any other roll leaves the entity unchanged.
                  number = (double)Mth.m_216271_(RandomSource.m_216327_(), 1, 300);
                  if ((double)1.0F <= number && number <= (double)8.0F) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "eye");
                  } else if ((double)9.0F <= number && number <= (double)13.0F) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "scout");
                  } else if ((double)14.0F <= number && number <= (double)15.0F && entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:corrupted_entity")))) {
                     entity.getPersistentData().m_128379_("Parasite_is", true);
                     entity.getPersistentData().m_128359_("ParasiteType", "agent");
                  }
               }

            }
         }
      }
   }
}
