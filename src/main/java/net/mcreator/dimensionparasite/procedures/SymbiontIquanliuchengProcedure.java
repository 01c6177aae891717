/*
 * Null-guarded pass-through that forwards the entity to SymbiontIAttackProcedure.execute on every
 * call.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;

public class SymbiontIquanliuchengProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        
        // 执行攻击逻辑
        SymbiontIAttackProcedure.execute(entity);
    }
}
