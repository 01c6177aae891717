/*
 * Draws a red spell particle effect from a point down to the ground beneath it, using the
 * motion-blocking heightmap at that column. Above the ground, it stacks layers that widen toward
 * the ground, then adds a vertical column, a ring at the source and a splash at ground level; at
 * or below the surface, it sends a single flat burst instead. Only server levels get any
 * particles.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class DimensionParasite1lizieffectProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level) {
			// The double coordinates are cast to int, which truncates toward zero, before the
			// heightmap column is looked up.
			int groundY = _level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) x, (int) z);
			double dy = y - groundY;
			
			if (dy > 0) {
				var particle = (SimpleParticleType) (DimensionParasiteModParticleTypes.RED_SPELL.get());
				
				// Cone of particles widening from the source down to the ground
				double maxRadius = 3.0 + dy * 0.25;
				int layers = (int)(dy * 2) + 1;
				double layerHeight = dy / layers;
				
				for (int layer = 0; layer < layers; layer++) {
					double yPos = y - layer * layerHeight;
					// heightFrac never reaches 1, so the lowest layer sits one layer height above
					// the ground and never reaches the full radius; the ground splash below uses
					// 0.9 of maxRadius.
					double heightFrac = (double)layer / layers;
					
					double currentRadius = heightFrac * maxRadius;
					
					int particlesPerLayer = (int)(currentRadius * 30) + 20;
					particlesPerLayer = Math.min(particlesPerLayer, 120);
					
					if (particlesPerLayer > 0) {
						_level.m_8767_(particle, x, yPos, z, particlesPerLayer, 
							currentRadius, 0.05, currentRadius, 0.01);
					}
				}
				
				_level.m_8767_(particle, x, y - 0.5, z, 60, 
					0.8, dy * 0.8, 0.8, 0.02);
				
				_level.m_8767_(particle, x, y - 0.3, z, 80, 
					2.0, 0.3, 2.0, 0.01);
				
				_level.m_8767_(particle, x, groundY + 0.5, z, 120, 
					(float)(maxRadius * 0.9), 0.2f, (float)(maxRadius * 0.9), 0.01);
				
			} else {
				_level.m_8767_((SimpleParticleType) (DimensionParasiteModParticleTypes.RED_SPELL.get()), x, y, z, 100, 
					2.5, 0.5, 2.5, 0.02);
			}
		}
	}
}
