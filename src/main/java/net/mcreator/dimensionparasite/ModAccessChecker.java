package net.mcreator.dimensionparasite;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 模组访问白名单检查器
 * 只检查 dimension_parasite 模组的实体，不影响其他实体
 */
public class ModAccessChecker {

    private static final String ALLOWED_PACKAGE_1 = "net.minecraft.";
    private static final String ALLOWED_PACKAGE_2 = "net.mcreator.dimensionparasite.";

    /**
     * 检查调用栈，判断是否来自允许的模组包名
     */
    public static boolean isFromAllowedMod() {
        // The first frame outside this class whose class matches decides. A caller deep in the
        // stack counts the same as the direct caller.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (className.equals(ModAccessChecker.class.getName())) {
                continue; // 跳过检查器自身的栈帧
            }
            if (className.startsWith(ALLOWED_PACKAGE_1) || className.startsWith(ALLOWED_PACKAGE_2)) {
                return true; // 找到允许的包名
            }
        }
        // Reached only when no frame's class name starts with either allowed prefix.
        return false; // 未找到，判定为非法
    }

    /**
     * 检查实体是否是 dimension_parasite 模组的实体
     */
    public static boolean isDimensionParasiteEntity(Entity entity) {
        if (entity == null) return false;
        ResourceLocation regName = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return regName != null && "dimension_parasite".equals(regName.m_135827_());
    }

    /**
     * 判断某个事件是否应该被允许执行
     * 只针对 dimension_parasite 模组的实体
     */
    public static boolean shouldAllow(Entity entity) {
        // 仅当实体属于 dimension_parasite 模组时才进行检查
        if (!isDimensionParasiteEntity(entity)) {
            // Null entities and entities registered under any other namespace skip the stack check
            // and are always allowed.
            return true; // 其他模组的实体，全部放行
        }
        // dimension_parasite 自己的实体操作，检查调用源
        return isFromAllowedMod();
    }
}
