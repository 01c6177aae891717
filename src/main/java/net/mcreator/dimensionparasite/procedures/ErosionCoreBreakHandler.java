/*
 * Counts server-side breaks of the corruption core in world-wide saved variables, identifying the
 * block by parsing its string form. After the third such break it also sets days to 9999, then
 * syncs the variables and plays the break effect.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class ErosionCoreBreakHandler {

    private static final String EROSION_CORE_REGISTRY_NAME = "dimension_parasite:corruption_core_block";
    
    @SubscribeEvent
    public static void onCoreBroken(BlockEvent.BreakEvent event) {
        // Accessors that are not a Level, and levels where m_5776_ is true, end the handler before
        // anything is counted.
        if (!(event.getLevel() instanceof Level level) || level.m_5776_()) return;
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        Block brokenBlock = state.m_60734_();
        

        String brokenBlockName = getBlockName(brokenBlock);

        // Unexpected formats give an empty name, which never matches, so those blocks are ignored.
        if (!brokenBlockName.equals(EROSION_CORE_REGISTRY_NAME)) return;

        DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(level);
        mapVars.corruptioncorebroke += 1;
        DimensionParasiteMod.LOGGER.info("已破坏感染核心数量: " + mapVars.corruptioncorebroke);  
        // Because the test is >= 3, every break after the third sets days to 9999 again.
        if (mapVars.corruptioncorebroke >= 3) {
            mapVars.days=9999;
            DimensionParasiteMod.LOGGER.info("the world has changed");
    
        }
        // One sync after both updates carries the new counter and the new days value.
        mapVars.syncData(level);
        // Level event 2001 plays the block break particles and sound
        level.m_46796_(2001, pos, Block.m_49956_(state));
    }

    // Extracts the registry name from the "Block{namespace:path}" form of Block.toString()
    private static String getBlockName(Block block) {
        try {

            String blockStr = block.toString();


            // For example, "Block{dimension_parasite:corruption_core_block}" loses its
            // six-character prefix and final brace, leaving
            // "dimension_parasite:corruption_core_block".
            if (blockStr.startsWith("Block{") && blockStr.endsWith("}")) {
                return blockStr.substring("Block{".length(), blockStr.length() - 1);
            }
            return "";
        } catch (Exception e) {

            // A failing toString also yields an empty name.
            return "";
        }

    }}
