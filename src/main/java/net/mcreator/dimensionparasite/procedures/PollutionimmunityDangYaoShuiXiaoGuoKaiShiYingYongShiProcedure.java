/*
 * Acts only on instances of eight listed entity classes. For any of them it reads m_21223_,
 * subtracts 4 and writes the result back with m_21153_. A null entity or any other type is left
 * unchanged.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.CorruptedPhantomEntity;
import net.mcreator.dimensionparasite.entity.CorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.FullyCorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.InvertedZombieEntity;
import net.mcreator.dimensionparasite.entity.LavaSwampZombieGiantEntity;
import net.mcreator.dimensionparasite.entity.LavaswampZombieEntity;
import net.mcreator.dimensionparasite.entity.SemicorruptedZombieEntity;
import net.mcreator.dimensionparasite.entity.VoidParasiteEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PollutionimmunityDangYaoShuiXiaoGuoKaiShiYingYongShiProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// These are plain instanceof tests, so subclasses of any listed class match as well.
		if (entity instanceof VoidParasiteEntity || entity instanceof CorruptedZombieEntity || entity instanceof LavaSwampZombieGiantEntity || entity instanceof SemicorruptedZombieEntity
				|| entity instanceof CorruptedPhantomEntity || entity instanceof FullyCorruptedZombieEntity || entity instanceof InvertedZombieEntity
				|| entity instanceof LavaswampZombieEntity) {
			// A listed class that is not a LivingEntity passes the outer test but stops here.
			// Example: m_21223_ of 20 gives 16 to m_21153_. The -1 fallback can't be reached,
			// since entity is already a LivingEntity.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - 4));
		}
	}
}
