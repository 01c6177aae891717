/*
 * Buffs and consumes attackers whenever a living entity is attacked. A VoidParasiteEntity hitting
 * a target whose type has the minecraft:corrupted_entity tag gives that target 3 "kills" in its
 * persistent data and 10 extra maximum and current health. A CorruptedPhantomSEntity hitting
 * anything infects a living target. In both cases the attacker's health is set to zero two server
 * ticks later. The event handler and the public overload both feed the private execute, and the
 * public overload passes a null event.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.entity.CorruptedPhantomSEntity;
import net.mcreator.dimensionparasite.entity.VoidParasiteEntity;
import net.mcreator.dimensionparasite.init.DimensionParasiteModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ShengwuqianghuaProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event == null || event.getEntity() == null) {
			return;
		}
		// The source entity is null for damage with no attacker, such as falling; execute returns
		// early in that case.
		execute(event, event.getEntity().level(), event.getEntity(), event.getSource().getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// 如果攻击者是 VoidParasiteEntity
		if (sourceentity instanceof VoidParasiteEntity) {
			// 判断目标是否在标签列表中
			boolean inList = entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("minecraft:corrupted_entity")));
			// Excluding VoidParasiteEntity keeps one parasite from buffing another tagged
			// parasite.
			if (inList && !(entity instanceof VoidParasiteEntity)) {
				// 设置目标的 kills 数据
				entity.getPersistentData().putDouble("kills", entity.getPersistentData().getDouble("kills") + 3);
				// 增加最大生命值和当前生命值（+10）
				if (entity instanceof LivingEntity _livingEntity141 && _livingEntity141.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
					_livingEntity141.getAttribute(Attributes.MAX_HEALTH).setBaseValue((entity instanceof LivingEntity _livingEntity142 ? _livingEntity142.getMaxHealth() : -1) + 10);
				// Current health plus 10, for example 14 becomes 24, which now fits under the
				// raised maximum.
				if (entity instanceof LivingEntity _livingEntity145)
					_livingEntity145.setHealth((entity instanceof LivingEntity _livingEntity146 ? _livingEntity146.getHealth() : -1) + 10);
				// 重要：延迟执行彻底杀死 VoidParasiteEntity
				DimensionParasiteMod.queueServerWork(2, () -> {
					// 此时再杀死 VoidParasiteEntity，不影响正在进行的逻辑
					if (sourceentity instanceof LivingEntity _entity) {
						_entity.setHealth(0.0F);
					}
				});
			}
		}
		// This is a separate check, not an else branch, so it is tested for every attacker that
		// passed the null checks.
		if (sourceentity instanceof CorruptedPhantomSEntity) {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				// The effect lasts 30 ticks at amplifier 1, with ambient and particles off, and is
				// added only on the server side.
				_entity.addEffect(new MobEffectInstance(DimensionParasiteModMobEffects.INFECTION.get(), 30, 1, false, false));
			}
			// The kill is queued even when the target is not living or the code runs client side.
			DimensionParasiteMod.queueServerWork(2, () -> {
				// 延迟杀死攻击者 CorruptedPhantomSEntity
				if (sourceentity instanceof LivingEntity _entity) {
					_entity.setHealth(0.0F);
				}
			});
		}
	}
}
