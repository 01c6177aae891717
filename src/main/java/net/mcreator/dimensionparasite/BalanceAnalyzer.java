/*
 * Estimates how the power of DP entities (those where isFromDimensionParasite is true) compares
 * with everything else in a WorldState, then maps that ratio to a BalanceStatus band and a fixed
 * advice string. analyze walks every entity once and scores each as max health plus twice attack
 * damage. It scales the score by infection stage and entity flags, and adds it to one of two
 * totals. The non-DP side also gains 50 per player before the division. fromRatio picks the band,
 * and AnalysisResult carries the numbers along with a formatted report.
 */
package net.mcreator.dimensionparasite;

import java.util.List;

/**
 * 平衡分析器
 * 分析DP与其他模组的平衡状态，给出建议
 */
public class BalanceAnalyzer {

    /**
     * 平衡状态
     */
    public enum BalanceStatus {
        /**
         * Bands are half-open [minRatio, maxRatio) and adjacent, so each ratio from 0 up to just
         * below Double.MAX_VALUE falls in exactly one; for example 0.3 is DP_WEAK, not
         * DP_OVERWHELMED.
         */
        DP_OVERWHELMED("DP实体被碾压！", "紧急", 0.0, 0.3),
        DP_WEAK("DP实体处于劣势", "警告", 0.3, 0.6),
        DP_BALANCED("战局平衡", "正常", 0.6, 1.4),
        DP_STRONG("DP实体占优", "注意", 1.4, 2.0),
        DP_DOMINATING("DP过于强大", "紧急", 2.0, Double.MAX_VALUE);

        public final String description;
        public final String severity;
        public final double minRatio;
        public final double maxRatio;

        BalanceStatus(String description, String severity, double minRatio, double maxRatio) {
            this.description = description;
            this.severity = severity;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
        }

        /**
         * Scans values() in declaration order and returns the first band that contains ratio. A
         * negative ratio, NaN, or a value at or above Double.MAX_VALUE (including infinity)
         * matches no band and falls back to DP_BALANCED.
         */
        public static BalanceStatus fromRatio(double ratio) {
            for (BalanceStatus status : values()) {
                if (ratio >= status.minRatio && ratio < status.maxRatio) {
                    return status;
                }
            }
            return DP_BALANCED;
        }
    }

    /**
     * 分析结果
     */
    public static class AnalysisResult {
        public final BalanceStatus status;
        public final double ratio;           // DP战力 / 其他战力
        public final double dpPower;        // DP战力
        public final double otherPower;     // 其他战力
        public final String recommendation;  // 建议

        public AnalysisResult(BalanceStatus status, double ratio, double dpPower, double otherPower, String recommendation) {
            this.status = status;
            this.ratio = ratio;
            this.dpPower = dpPower;
            this.otherPower = otherPower;
            this.recommendation = recommendation;
        }

        @Override
        public String toString() {
            // Lines are prefixed with § formatting codes; the two power values print with one
            // decimal place and the ratio with two.
            return String.format("§6=== 平衡分析 ===\n§e状态: §f%s\n§e严重程度: §f%s\n§eDP战力: §f%.1f\n§e其他战力: §f%.1f\n§e战力比: §f%.2f\n§e建议: §f%s",
                    status.description, status.severity, dpPower, otherPower, ratio, recommendation);
        }
    }

    /**
     * 分析当前平衡状态
     * @param worldState 当前世界状态
     * @return 分析结果
     */
    public static AnalysisResult analyze(WorldState worldState) {
        int stage = worldState.getInfectionStage();

        // 统计战力
        double dpPower = 0;
        double otherPower = 0;

        List<EntityData> allEntities = worldState.getAllEntities();

        for (EntityData e : allEntities) {
            // An entity without an attack-damage attribute counts as 1.0 damage; for example, max
            // health 20 and damage 3 give a power of 20 + 3 * 2 = 26.
            double attackDamage = e.getAttributes().getOrDefault("minecraft:generic.attack_damage", 1.0);
            double power = e.getMaxHealth() + attackDamage * 2;

            // Stages 0 and 1 use the early weights, and stages 2 and 3 leave power unchanged. Any
            // other stage, whether negative or 4 and above, uses the late weights. For example, a
            // strong DP entity with 26 power counts as 13 early and as 52 late.
            if (e.isFromDimensionParasite()) {
                // DP实体根据阶段计算不同权重
                if (stage == 0 || stage == 1) {
                    // 初期：DP弱
                    if (e.isCorruptedEntity() && !e.isStrongDP() && !e.isGodDP()) {
                        // 被污染但不强
                        power *= 0.3;
                    } else {
                        // This branch takes strong, god and uncorrupted DP entities alike, so all
                        // of them count at half power early on.
                        power *= 0.5;
                    }
                } else if (stage >= 2 && stage < 4) {
                    // 中期：DP平衡
                    power *= 1.0;
                } else {
                    // 后期：强DP权重加倍，其余减半
                    if (e.isStrongDP() || e.isGodDP()) {
                        power *= 2.0;
                    } else {
                        power *= 0.5;
                    }
                }
                dpPower += power;
            } else {
                // 其他模组实体的战力
                if (e.isResistance()) {
                    // 反抗力量
                    power *= 0.6;
                } else if (e.isPlayer()) {
                    // 玩家
                    power *= 0.8;
                }
                // The resistance check runs before the player check, so an entity that is both
                // counts at 0.6; any other non-DP entity counts at full power.
                otherPower += power;
            }
        }

        // 加上玩家的基础战力
        otherPower += worldState.getPlayerCount() * 50.0;

        // 避免除以零
        if (otherPower < 0.01) otherPower = 0.01;

        // With no non-DP entities and no players, otherPower is clamped to 0.01, so a single DP
        // entity with 26 power gives a ratio of 2600 and DP_DOMINATING, while an empty world gives
        // 0 and DP_OVERWHELMED.
        double ratio = dpPower / otherPower;
        BalanceStatus status = BalanceStatus.fromRatio(ratio);

        // 生成建议
        String recommendation;
        // DP_BALANCED has no case of its own and takes the default advice.
        switch (status) {
            case DP_OVERWHELMED:
                recommendation = "DP被碾压！建议增强DP或移除其他模组威胁。";
                break;
            case DP_WEAK:
                recommendation = "DP处于劣势，建议增强DP实体。";
                break;
            case DP_STRONG:
                recommendation = "DP占优，注意玩家体验。";
                break;
            case DP_DOMINATING:
                recommendation = "DP过于强大！建议削弱或移除部分DP。";
                break;
            default:
                recommendation = "战局平衡，保持监控。";
                break;
        }

        return new AnalysisResult(status, ratio, dpPower, otherPower, recommendation);
    }
}
