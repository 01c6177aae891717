package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The blade's area strike outside "Lightning Mode": every living entity within 8 blocks of x, y, z
 * takes 10 magic damage, except the user, players and purifiers. The stack loses 10 durability and
 * the item cools down for 100 ticks, as the lightning branch does.
 */
public class FanweishanghaiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null || world.m_5776_())
			return;
		TagKey<net.minecraft.world.entity.EntityType<?>> purifier = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:purifier"));
		for (LivingEntity target : world.m_6443_(LivingEntity.class, AABB.m_165882_(new Vec3(x, y, z), 16, 16, 16), e -> true)) {
			if (target == entity || target instanceof Player || target.m_6095_().m_204039_(purifier))
				continue;
			target.m_6469_(target.m_269291_().m_269425_(), 10);
		}
		if (itemstack.m_220157_(10, RandomSource.m_216327_(), null)) {
			itemstack.m_41774_(1);
			itemstack.m_41721_(0);
		}
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_(itemstack.m_41720_(), 100);
	}
}
