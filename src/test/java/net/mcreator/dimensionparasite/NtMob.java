package net.mcreator.dimensionparasite;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/** Test-only mob type "narratortest:dummy"; a positive {@link #maxHealth} overrides its max health. */
class NtMob extends PathfinderMob {
	static final EntityType<NtMob> TYPE = BuiltInRegistries.f_256780_.register(new ResourceLocation("narratortest", "dummy"),
			new EntityType<>(NtMob::new, MobCategory.MONSTER, 0.6F, 1.8F));
	float maxHealth;

	NtMob(EntityType<NtMob> type, Level level) {
		super(type, level);
	}

	@Override
	public float m_21233_() {
		return maxHealth > 0 ? maxHealth : super.m_21233_();
	}

	/** Spawns a named mob in the overworld (it joins with the default max health), persistent as a name tag makes it. */
	static NtMob spawn(String name) {
		ServerLevel level = TestGame.get().server.m_129783_();
		NtMob mob = new NtMob(TYPE, level);
		mob.m_6593_(Component.m_237113_(name));
		mob.m_21530_();
		mob.m_6034_(0.5, 64, 0.5);
		level.m_7967_(mob);
		return mob;
	}
}
