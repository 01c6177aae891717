/*
 * Cancels lightning strikes on dropped item entities whose stack carries the NO_LIGHTNING_DESTROY
 * tag, so those items survive the bolt. Other entities and untagged items are struck as normal.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class LightningProtectionProcedure {

    @SubscribeEvent
    public static void onEntityStruckByLightning(EntityStruckByLightningEvent event) {
        // Only the server makes the decision; on the client the event passes through unchanged.
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (event.getEntity() instanceof ItemEntity itemEntity) {
            ItemStack itemStack = itemEntity.m_32055_();

            // 检查物品是否在闪电豁免标签内
            if (itemStack.m_204117_(DimensionParasiteModTags.NO_LIGHTNING_DESTROY)) {
                // 取消雷电影响，物品不被销毁
                event.setCanceled(true);
            }
        }
    }
}
