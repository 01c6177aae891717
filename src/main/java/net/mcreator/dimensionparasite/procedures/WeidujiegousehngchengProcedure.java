/*
 * Places the dimension_parasite:erosion_gate_lava_swamp structure template in a server level near
 * an entity, with no rotation or mirroring. The origin is offset from the entity by -5.5, -1 and
 * -6 and then floored to a block: an entity at x=10.2 gives x=4. Nothing is placed on a
 * client-side level.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class WeidujiegousehngchengProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			StructureTemplate template = _level.m_215082_()
					.m_230359_(new ResourceLocation("dimension_parasite", "erosion_gate_lava_swamp"));
			if (template != null) {
				// The origin doubles as pivot, which has no effect without rotation. Flag 3
				// updates neighbours and sends the changes to clients. Entities stored in the
				// template are placed too.
				template.m_230328_(_level, BlockPos.m_274561_(entity.m_20185_() - 5.5, entity.m_20186_() - 1, entity.m_20189_() - 6), BlockPos.m_274561_(entity.m_20185_() - 5.5, entity.m_20186_() - 1, entity.m_20189_() - 6),
						new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
			}
		}
	}
}
