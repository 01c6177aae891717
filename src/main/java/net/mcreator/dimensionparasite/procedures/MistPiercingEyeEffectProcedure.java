/*
 * Removes fog on the client while the local player wears the MistPiercingEyeItem helmet. A nested
 * client-only subscriber catches each fog render event at highest priority, checks the head slot,
 * pushes both fog planes far out and cancels the event. The outer execute has an empty body, so
 * all behaviour comes from the event registration.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.item.MistPiercingEyeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 【穿雾之眼】效果：佩戴时在客户端去除雾。
 *
 * 客户端专用逻辑放在独立的内部类中，通过
 * @Mod.EventBusSubscriber(value = Dist.CLIENT) 标注，仅在客户端加载。
 */
public class MistPiercingEyeEffectProcedure {

    /**
     * 占位方法，实际逻辑由下方 MistPiercingEyeFogRemover 内部类的事件监听器承载。
     */
    public static void execute() {
    }

    /**
     * 穿雾之眼雾清除器（仅限客户端）。
     *
     * 以 HIGHEST 优先级监听 ViewportEvent.RenderFog，在本地玩家佩戴穿雾之眼时
     * 将雾的起止距离推到极远处并取消事件。
     */
    @Mod.EventBusSubscriber(modid = "dimension_parasite", value = Dist.CLIENT)
    public static class MistPiercingEyeFogRemover {

        /**
         * 检查本地玩家是否佩戴【穿雾之眼】。
         * 本地玩家或世界尚未加载时返回 false。
         *
         * @return 若头部槽位穿戴的是 MistPiercingEyeItem.Helmet，则返回 true。
         */
        private static boolean isWearingEye() {
            Minecraft mc = Minecraft.m_91087_();
            // Guards against reading the head slot before both the player and the level are set.
            if (mc.f_91074_ == null || mc.f_91073_ == null) return false;
            // Only the item type matters; the helmet stack's count and data are ignored.
            return mc.f_91074_.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof MistPiercingEyeItem.Helmet;
        }

        /**
         * 佩戴穿雾之眼时把雾距离设到极远处并取消雾渲染事件。
         *
         * @param event ViewportEvent.RenderFog，包含当前雾类型、形状与距离等信息。
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onRenderFog(ViewportEvent.RenderFog event) {
            // Returning early leaves the event untouched, so other listeners and the normal fog
            // still apply.
            if (!isWearingEye()) return;
            // 将雾的起止距离推到极远处
            event.setNearPlaneDistance(1E06F);
            // The far plane stays beyond the near plane (1E07 against 1E06), keeping the range
            // ordered. Cancelling is what makes the game use these changed distances.
            event.setFarPlaneDistance(1E07F);
            event.setCanceled(true);
        }
    }
}
