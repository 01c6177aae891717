/*
 * Scatters copies of the erosion_gate_lava_swamp template at random points around the world spawn,
 * in small batches spread over time. execute limits its own rate: static counters shared by every
 * caller allow one batch per 10 game ticks and at most 60 placements per cycle.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class Stage1StructureGenerateProcedure {
   private static int structuresGenerated = 0;
   private static long lastExecutionTime = 0L;
   private static final int TOTAL_STRUCTURES = 60;
   private static final int STRUCTURES_PER_BATCH = 3;
   private static final int BATCH_INTERVAL = 10;

   public static void execute(LevelAccessor world) {
      if (world instanceof ServerLevel serverLevel) {
         long currentTime = serverLevel.m_46467_();
         // Game time must have moved at least 10 ticks past the last batch; this timestamp is
         // shared by every level that calls in.
         if (currentTime - lastExecutionTime >= 10L) {
            lastExecutionTime = currentTime;
            // After 60 placements the next due call only resets the count, so a cycle is 20
            // batches of 3 followed by one empty interval. For example, 57 placed gives min(3, 3)
            // = 3, which reaches 60, and the call after that resets.
            if (structuresGenerated >= 60) {
               structuresGenerated = 0;
            } else {
               int remainingInBatch = Math.min(3, 60 - structuresGenerated);

               for(int i = 0; i < remainingInBatch; ++i) {
                  generateSingleStructure(serverLevel);
                  // The count goes up even when the template lookup returns null and nothing is
                  // placed.
                  ++structuresGenerated;
               }

            }
         }
      }
   }

   private static void generateSingleStructure(ServerLevel serverLevel) {
      StructureTemplate template = serverLevel.m_215082_().m_230359_(new ResourceLocation("dimension_parasite", "erosion_gate_lava_swamp"));
      if (template != null) {
         RandomSource random = serverLevel.f_46441_;
         // X and Z fall within 1000 blocks of the spawn point each way and Y between 180 and 280
         // inclusive; the rotation is random and no mirroring is applied.
         int x = serverLevel.m_6106_().m_6789_() + Mth.m_216271_(random, -1000, 1000);
         int y = Mth.m_216271_(random, 180, 280);
         int z = serverLevel.m_6106_().m_6526_() + Mth.m_216271_(random, -1000, 1000);
         BlockPos spawnPos = BlockPos.m_274561_(x, y, z);
         StructurePlaceSettings placementSettings = (new StructurePlaceSettings()).m_74379_(Rotation.m_221990_(random)).m_74377_(Mirror.NONE).m_74392_(false);
         // Flag 3 both notifies neighbouring blocks and sends the block changes to clients.
         template.m_230328_(serverLevel, spawnPos, spawnPos, placementSettings, random, 3);
      }

   }
}
