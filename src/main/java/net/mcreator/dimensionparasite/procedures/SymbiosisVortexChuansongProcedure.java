/*
 * Teleports an entity that meets a symbiosis vortex to coordinates stored on the vortex. execute
 * works out which of its two arguments is the vortex. It reads an enable flag and target x, y and
 * z values from the vortex's persistent NBT. It rejects a target height outside the build range of
 * the other entity's current level, moves that entity, and then runs Infectionxiaoguo1Procedure
 * with the vortex and the moved entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SymbiosisVortexChuansongProcedure {
    public static void execute(Entity entity, Entity sourceentity) {
        // 基础校验：双实体均不为空
        if (entity == null || sourceentity == null) return;

        // 区分涡旋实体与目标实体（确保仅传送非涡旋实体）
        Entity vortexEntity = null;
        Entity targetEntity = null;
        // 判定entity为涡旋实体
        if (entity.m_6095_() == DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get()) {
            vortexEntity = entity;
            targetEntity = sourceentity;
        }
        // 判定sourceentity为涡旋实体
        else if (sourceentity.m_6095_() == DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get()) {
            vortexEntity = sourceentity;
            targetEntity = entity;
        } else {
            return; // 未检测到涡旋实体，终止逻辑
        }
        // 排除涡旋互传（避免涡旋之间相互传送）
        if (targetEntity.m_6095_() == DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get()) return;

        // 读取涡旋实体NBT数据，校验传送启用状态
        CompoundTag vortexNBT = vortexEntity.getPersistentData();
        // A teleport happens only when is_teleport_vortex exists and holds true, and all three
        // coordinate keys are present.
        if (!vortexNBT.m_128441_("is_teleport_vortex")) return; // 无传送标记，终止
        if (!vortexNBT.m_128471_("is_teleport_vortex")) return; // 涡旋传送未启用，终止

        // 校验传送坐标数据完整性
        if (!vortexNBT.m_128441_("teleport_target_x") || 
            !vortexNBT.m_128441_("teleport_target_y") || 
            !vortexNBT.m_128441_("teleport_target_z")) return; // 坐标数据缺失，终止

        // 坐标合理性校验（避免传送到超出世界高度的位置）
        double target_x = vortexNBT.m_128459_("teleport_target_x");
        double target_y = vortexNBT.m_128459_("teleport_target_y");
        double target_z = vortexNBT.m_128459_("teleport_target_z");
        // Bounds are inclusive and come from the level the target is in now, so a target_y equal
        // to the maximum build height still passes.
        if (target_y < targetEntity.m_9236_().m_141937_() || target_y > targetEntity.m_9236_().m_151558_()) return; // 坐标Y轴越界，终止

        // 执行传送
        if (targetEntity instanceof ServerPlayer serverPlayer) {
            // 玩家传送逻辑（保留当前朝向）
            serverPlayer.f_8906_.m_9774_(target_x, target_y, target_z, 
                                           serverPlayer.m_146908_(), serverPlayer.m_146909_());
        } else {
            // 其他实体传送逻辑
            targetEntity.m_6021_(target_x, target_y, target_z);
        }

        // 触发传送后续效果（INFECTION_XIAOGUO1）
        if (Infectionxiaoguo1Procedure.class != null) {
            // Runs after the move, with the vortex first and the moved entity second.
            Infectionxiaoguo1Procedure.execute(vortexEntity, targetEntity);
        }
    }
}
