/*
 * Runs on every living entity tick on the server and turns the corruption number in the entity's
 * persistent data, not the player capability used elsewhere, into consequences. Scout or agent
 * parasites, corrupted-tag types, server players and config-listed types are skipped. For the
 * rest, a negative value is reset to 0, a value of 100 or more kills a living entity through
 * GodKill.forceKill, and lower values add stacked status effects by threshold.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.GodKill;
import net.mcreator.dimensionparasite.configuration.DimensionParasiteConfigConfiguration;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class Corruptionshangxian2Procedure {
	/**
	 * Any entity type listed under minecraft:corrupted_entity counts as immune in execute.
	 */
	private static final TagKey<EntityType<?>> CORRUPTED_TAG = TagKey.m_203882_(Registries.f_256939_, // Entity Registry Key
			new ResourceLocation("minecraft:corrupted_entity") // 引用标签
	);

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;

		if (entity.m_9236_().m_5776_()) {
			return;
		}

		CompoundTag entityData = entity.getPersistentData();

		// --- 基于标签的免疫检查 ---
		String parasiteType = entityData.m_128461_("ParasiteType");

		// 检查侦察寄生虫
		boolean isScout = "scout".equals(parasiteType);

		boolean isAgent = "agent".equals(parasiteType);

		// 检查生物是否在 Corrupted Entities 标签内
		boolean isInCorruptedTag = entity.m_6095_().m_204039_(CORRUPTED_TAG);
		boolean isplayer = entity instanceof ServerPlayer;

		// The config list holds registry names as strings, so the entity's type key is turned into
		// the same form, e.g. minecraft:zombie, before the contains check.
		boolean isImmune = isScout || isAgent || isInCorruptedTag || isplayer
				|| ((List) DimensionParasiteConfigConfiguration.IMMUNE_ENTITY_REGISTRY_NAMES.get())
						.contains(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());

		if (isImmune) {
			return; // 标签生物或特殊生物跳过主逻辑
		}

		// --- 主逻辑：污染计算和状态效果 ---
		double newcor2 = entityData.m_128459_("corruption");
		// Negative values are clamped and written back, so later ticks see 0.
		if (newcor2 < 0) {
			newcor2 = 0;
			entityData.m_128347_("corruption", 0); // 修正
		}

		// The alive check keeps forceKill from running on an entity that is already dead;
		// returning here skips the effect tiers.
		if (newcor2 >= 100) {
			if (entity.m_6084_())
				GodKill.forceKill(entity);
			return;
		}

		if (entity instanceof LivingEntity) {
			LivingEntity _living = (LivingEntity) entity;
			// Tiers are cumulative: at 85 the 80, 70, 60 and 50 effects are all added, each at
			// amplifier 1. The two top tiers last 200 ticks and the rest 40, and each is added
			// again on every tick the value holds.
			if (newcor2 >= 90) {
				_living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, (int) 200, (int) 1, false, false));
			}
			if (newcor2 >= 80) {
				_living.m_7292_(new MobEffectInstance(MobEffects.f_216964_, (int) 200, (int) 1, false, false));
			}
			if (newcor2 >= 70) {
				_living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 40, (int) 1, false, false));
			}
			if (newcor2 >= 60) {
				_living.m_7292_(new MobEffectInstance(MobEffects.f_19612_, (int) 40, (int) 1, false, false));
			}
			if (newcor2 >= 50) {
				_living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, (int) 40, (int) 1, false, false));
			}
		}
	}
}
