package net.mcreator.dimensionparasite;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * 运行时实体测试工具
 * 直接在游戏中测试实体行为
 */
public class RuntimeEntityTester {
    
    /**
     * 测试实体移除功能
     * @param entity 要测试的实体
     * @return 测试结果
     */
    public static TestResult testRemovability(Entity entity) {
        // Starts with passed false and message null until a branch fills them in.
        TestResult result = new TestResult();
        
        if (entity == null) {
            result.passed = false;
            result.message = "实体为空";
            return result;
        }
        
        try {
            // 尝试设置实体为已移除状态
            entity.m_213877_(); // isRemoved()
            // This acts on the live entity and does not undo the removal. Passing means the check
            // after the call reports the entity as removed.
            entity.m_142687_(Entity.RemovalReason.KILLED); // remove(RemovalReason)
            
            if (entity.m_213877_()) {
                result.passed = true;
                result.message = "实体可以被正常移除";
            } else {
                result.passed = false;
                result.message = "实体无法被正常移除 (可能是代码拦截)";
            }
        } catch (Exception e) {
            result.passed = false;
            result.message = "移除实体时发生异常: " + e.getMessage();
            result.exception = e;
        }
        
        return result;
    }
    
    /**
     * 测试实体减伤功能
     * @param entity 要测试的实体
     * @return 测试结果
     */
    public static TestResult testDamageReduction(LivingEntity entity) {
        TestResult result = new TestResult();
        
        if (entity == null) {
            result.passed = false;
            result.message = "实体为空";
            return result;
        }
        
        try {
            // 获取生命值
            float healthBefore = entity.m_21223_(); // getHealth()
            
            // 造成 10 点通用伤害
            entity.m_6469_(entity.m_269291_().m_269264_(), 10.0F); // hurt()
            float healthAfter = entity.m_21223_();
            
            // 检查是否减伤
            float actualDamage = healthBefore - healthAfter;
            // The hit is 10 points. Damage strictly between 0 and 8 counts as reduced: health 20
            // to 14 is 6 damage and passes, while 20 to 12 is 8 and fails. A hit that kills only
            // took what health was left, so it never counts as reduced.
            if (actualDamage < 8.0F && actualDamage > 0.0F && healthAfter > 0.0F) {
                result.passed = true;
                result.message = "实体有伤害减免 (造成 " + actualDamage + "/10 伤害)";
            } else if (actualDamage == 0.0F && healthBefore > 0.0F) {
                result.passed = true;
                result.message = "实体免疫伤害";
            } else {
                result.passed = false;
                result.message = "实体无显著伤害减免 (造成 " + actualDamage + "/10 伤害)";
            }
            
            // 恢复生命值
            entity.m_21153_(healthBefore); // setHealth()
        } catch (Exception e) {
            // An exception here skips the health restore inside the try, so the entity keeps
            // whatever health it had after the hit.
            result.passed = false;
            result.message = "测试伤害时发生异常: " + e.getMessage();
            result.exception = e;
        }
        
        return result;
    }
    
    /**
     * 测试结果类
     */
    public static class TestResult {
        public boolean passed;
        public String message;
        public Exception exception;
        public String details;
        
        @Override
        public String toString() {
            // The prefix comes from passed. details is not part of the string.
            return (passed ? "✓ " : "✗ ") + message + (exception != null ? " (" + exception.getMessage() + ")" : "");
        }
    }
}
