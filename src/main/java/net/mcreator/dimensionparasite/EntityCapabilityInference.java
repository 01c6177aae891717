/*
 * Builds an EntityCapability for an entity class by reflection. It matches the names of the
 * class's superclasses, interfaces, declared methods and declared fields against fixed words, then
 * sums weighted flags into abilityScore. The EntityData overload resolves a class from the
 * entity's type id through NarratorKnowledgeBase, runs the class analysis, and then adds bonuses
 * from the saved NBT and from max health. getRemovalMethods reads a finished capability and lists
 * suggested removal approaches as text. Nothing is cached, so each call reflects again.
 */
package net.mcreator.dimensionparasite;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.Inject;

/**
 * 实体能力推断工具
 * 分析实体类的特征来推断其防御和特殊能力
 */
public class EntityCapabilityInference {

    /**
     * 分析实体类，推断其能力
     */
    public static EntityCapability infer(Class<?> entityClass) {
        EntityCapability cap = new EntityCapability();

        // A null class gets all defaults and a score of 0, because calculateScore is never
        // reached.
        if (entityClass == null) return cap;

        // 遍历类继承链
        Class<?> current = entityClass;
        // Records the class itself first, then each superclass, and stops before Object. For
        // example, a class that extends Object directly gives a one-entry hierarchy.
        while (current != null && current != Object.class) {
            cap.classHierarchy.add(current.getName());
            current = current.getSuperclass();
        }

        // 记录接口
        for (Class<?> iface : entityClass.getInterfaces()) {
            cap.interfaces.add(iface.getName());
            // 检查接口名推断能力
            String ifaceName = iface.getSimpleName();
            if (ifaceName.contains("Protected") || ifaceName.contains("Immune")) {
                cap.hasProtectionFlag = true;
            }
        }

        // 分析类方法
        for (Method method : entityClass.getDeclaredMethods()) {
            String name = method.getName();

            // 检测移除相关方法
            if (name.equals("remove") || name.equals("kill") || name.equals("discard")) {
                cap.hasCustomRemoval = true;
                cap.customRemoveMethod = name;
                if (method.isAnnotationPresent(Override.class)) {
                }
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    // 可能有事件处理
                }
                // Any method named remove, kill or discard marks the entity as not removable. If
                // several exist, customRemoveMethod keeps whichever one reflection returns last.
                cap.isRemovable = false;
            }

            // 检测伤害相关方法
            if (name.equals("hurt") || name.equals("damage") || name.equals("damageEntity")) {
                // The flag depends on the method name alone.
                cap.hasDamageReduction = true;
                if (method.getParameterCount() >= 1) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params.length >= 1 && params[0].getName().contains("DamageSource")) {
                        // 这是一个伤害处理方法
                    }
                }
            }

            // 检测无敌相关方法
            String lowerName = name.toLowerCase(Locale.ROOT);
            // Lower-casing first lets names such as isInvulnerableTo or setImmune match.
            if (lowerName.contains("invulnerable") || lowerName.contains("invincible") ||
                    lowerName.contains("immune") || lowerName.contains("protected")) {
                cap.hasProtectionFlag = true;
            }

            // 检测能力方法
            if (name.equals("teleportTo") || name.contains("teleport")) {
                cap.canTeleport = true;
                cap.specialAbilities.add("teleport");
            }
            if (name.equals("summon") || name.contains("summon") || name.equals("spawn")) {
                cap.canSummon = true;
                cap.specialAbilities.add("summon");
            }
            if (name.equals("heal") || name.contains("heal") || name.equals("regenerate")) {
                cap.canHeal = true;
                cap.specialAbilities.add("heal");
            }
            if (name.contains("buff") || name.contains("boost") || name.contains("strengthen")) {
                cap.canBuff = true;
                cap.specialAbilities.add("buff");
            }
            if (name.contains("reflect") || name.contains("counter")) {
                cap.canReflect = true;
                cap.specialAbilities.add("reflect");
            }

            // 检测 Mixin 方法
            if (method.isAnnotationPresent(Inject.class) ||
                    method.isAnnotationPresent(Overwrite.class)) {
                // Set when any declared method carries Mixin's Inject or Overwrite annotation.
                // mixinTargets is left empty here.
                cap.hasMixinInjection = true;
            }
        }

        // 分析字段
        for (Field field : entityClass.getDeclaredFields()) {
            String name = field.getName();
            // Field names are matched case-sensitively, unlike method names, so a field named
            // isInvulnerable (capital I) does not match "invulnerable".
            if (name.contains("invulnerable") || name.contains("protected") || name.contains("immune")) {
                cap.hasProtectionFlag = true;
            }
            // Any field containing dead or death counts, for example deathTime.
            if (name.contains("dead") || name.contains("death")) {
                cap.hasDeathFlag = true;
            }
        }

        // 特殊实体检测
        if (entityClass.getSimpleName().contains("Boss") ||
                entityClass.getSimpleName().contains("Titan") ||
                entityClass.getSimpleName().contains("Giant")) {
            // This bonus is added before calculateScore runs. calculateScore adds to abilityScore
            // rather than replacing it, so the bonus survives.
            cap.abilityScore += 15;
        }

        // 计算综合能力评分
        calculateScore(cap);

        return cap;
    }

    /**
     * 从 EntityData 推断能力
     */
    public static EntityCapability infer(EntityData data) {
        // Any failure, including a type the knowledge base has no class for or a null data,
        // yields a default capability with score 0 and none of the NBT bonuses below.
        try {
            // findEntityClass must yield a fully qualified class name for Class.forName to load.
            Class<?> entityClass = Class.forName(NarratorKnowledgeBase.findEntityClass(data.getType()));
            EntityCapability cap = infer(entityClass);

            // 结合 EntityData 额外信息
            if (data.getFullNbt() != null) {
                // These NBT bonuses are added after calculateScore, so they raise abilityScore
                // directly instead of going through that method's flag weights.
                if (data.getFullNbt().m_128471_("Invulnerable")) {
                    cap.isInvulnerable = true;
                    cap.abilityScore += 20;
                }
                if (data.getFullNbt().m_128471_("DeathlistProtected")) {
                    cap.hasProtectionFlag = true;
                    // Also clears isRemovable, which toThreatLevel weighs separately from the
                    // protection flag.
                    cap.isRemovable = false;
                    cap.abilityScore += 30;
                }
            }

            // 根据生命值推断强度
            if (data.getMaxHealth() > 100) {
                cap.abilityScore += 10;
            }

            return cap;
        } catch (Exception e) {
            return new EntityCapability();
        }
    }

    /**
     * 计算综合能力评分
     */
    private static void calculateScore(EntityCapability cap) {
        // Worked example: a class with a remove method and a heal method, three classes deep and
        // with one interface, scores 20 (not removable) + 15 (custom removal) + 10 (heal) + 3/2 =
        // 1 + 1 (interface) = 47.
        int score = 0;

        if (!cap.isRemovable) score += 20;
        if (cap.hasCustomRemoval) score += 15;
        if (cap.hasMixinInjection) score += 15;
        if (cap.hasProtectionFlag) score += 20;
        if (cap.isInvulnerable) score += 25;
        if (cap.hasDamageReduction) score += 10;
        if (cap.canTeleport) score += 10;
        if (cap.canSummon) score += 15;
        if (cap.canHeal) score += 10;
        if (cap.canBuff) score += 10;
        if (cap.canReflect) score += 20;
        if (cap.hasDeathFlag) score += 5;

        // 根据类层次深度增加评分
        score += cap.classHierarchy.size() / 2;

        // 根据接口数量计算
        score += cap.interfaces.size();

        // 保留之前已加的评分（如特殊实体加成）
        cap.abilityScore += score;
    }

    /**
     * 根据能力获取最佳移除方法
     */
    public static List<String> getRemovalMethods(EntityCapability cap) {
        // Suggestions are appended in a fixed order, one branch after another, so a single
        // capability can collect entries from several branches.
        List<String> methods = new ArrayList<>();

        // The plain remove call is offered only for an entity that is removable and has no removal
        // method of its own.
        if (cap.isRemovable && !cap.hasCustomRemoval) {
            methods.add("remove(RemovalReason.KILLED)");
        }

        if (cap.canHeal) {
            methods.add("持续伤害 (打断回血)");
        }

        if (cap.canTeleport) {
            methods.add("拦截传送");
        }

        if (cap.hasProtectionFlag || cap.hasMixinInjection) {
            methods.add("GodKill.forceKill()");
            methods.add("Deathlist.killEntity()");
            methods.add("反射强制移除");
        }

        if (cap.isInvulnerable) {
            methods.add("GodKill.forceKill() (无视无敌)");
        }

        // Fallback when no branch fired. For example, an entity whose only flag is
        // hasCustomRemoval ends up here and is still offered remove alongside setHealth(0).
        if (methods.isEmpty()) {
            methods.add("setHealth(0)");
            methods.add("remove(RemovalReason.KILLED)");
        }

        return methods;
    }
}
