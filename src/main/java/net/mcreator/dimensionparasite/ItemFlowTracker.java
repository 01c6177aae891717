/*
 * Produces text about what a player holds, pairing each non-empty stack's display name and item
 * registry key with NarratorKnowledgeBase flow descriptions when that knowledge base is built.
 * getPlayerItemContext covers the slots labelled 主手 and 副手, and getPlayerItemSummary gives a
 * one-line form for 主手 alone.
 */
package net.mcreator.dimensionparasite;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 物品流程追踪器
 *
 * 获取玩家当前手持物品的名称，并查询知识库中该物品的已知流程。
 */
public class ItemFlowTracker {

    /**
     * 获取玩家手持物品的描述 + 流程知识
     */
    public static String getPlayerItemContext(Player player) {
        // A null player yields a fixed message instead of throwing.
        if (player == null) return "玩家不在线";

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        StringBuilder sb = new StringBuilder();
        sb.append("=== 玩家手持物品 ===\n");

        // 主手
        if (mainHand.m_41619_()) {
            sb.append("主手: 空\n");
        } else {
            // The registry key string is also the lookup key for getItemFlowsDescription; the
            // display name is only shown.
            String regName = ForgeRegistries.ITEMS.getKey(mainHand.m_41720_()).toString();
            sb.append("主手: ").append(mainHand.m_41611_().getString())
              .append(" (").append(regName).append(")\n");

            // 查询该物品在知识库中的流程
            if (NarratorKnowledgeBase.isBuilt()) {
                String flow = NarratorKnowledgeBase.getItemFlowsDescription(regName);
                sb.append("📋 该物品的流程:\n");
                sb.append(flow).append("\n");
            } else {
                sb.append("📋 知识库尚未构建，无法查询流程\n");
            }
        }

        // 副手
        if (offHand.m_41619_()) {
            sb.append("副手: 空\n");
        } else {
            String regName = ForgeRegistries.ITEMS.getKey(offHand.m_41720_()).toString();
            sb.append("副手: ").append(offHand.m_41611_().getString())
              .append(" (").append(regName).append(")\n");

            // Unlike the 主手 branch, this branch writes nothing when the knowledge base is not
            // built, so the not-built note is tied to 主手.
            if (NarratorKnowledgeBase.isBuilt()) {
                String flow = NarratorKnowledgeBase.getItemFlowsDescription(regName);
                sb.append("📋 该物品的流程:\n");
                sb.append(flow).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * 获取主手物品名称摘要
     */
    public static String getPlayerItemSummary(Player player) {
        if (player == null) return "玩家不在线";
        ItemStack mainHand = player.m_21205_();
        // Uses the same format as the 主手 line of getPlayerItemContext, without the newline or flow
        // lookup, so it needs no knowledge base.
        if (mainHand.m_41619_()) return "主手: 空";
        return "主手: " + mainHand.m_41611_().getString() + " ("
                + ForgeRegistries.ITEMS.getKey(mainHand.m_41720_()).toString() + ")";
    }
}
