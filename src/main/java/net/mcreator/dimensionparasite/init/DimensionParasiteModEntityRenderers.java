/*
 * Connects each entity type of the mod to the renderer class that draws it on the client. A single
 * handler receives Forge's renderer-registration event. For every entity constant it lists, the
 * handler fetches the registered EntityType from DimensionParasiteModEntities and passes a
 * constructor reference that the game calls later to build the renderer. Nothing is stored here:
 * the event owns the resulting mapping, and the class only needs the entity registry to be filled
 * before the event fires.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.client.renderer.AsimovBattleRenderer;
import net.mcreator.dimensionparasite.client.renderer.AsimovRenderer;
import net.mcreator.dimensionparasite.client.renderer.BeamRenderer;
import net.mcreator.dimensionparasite.client.renderer.CarisRenderer;
import net.mcreator.dimensionparasite.client.renderer.CorrosiveDropletRenderer;
import net.mcreator.dimensionparasite.client.renderer.CorruptedCreeperRenderer;
import net.mcreator.dimensionparasite.client.renderer.CorruptedPhantomRenderer;
import net.mcreator.dimensionparasite.client.renderer.CorruptedPhantomSRenderer;
import net.mcreator.dimensionparasite.client.renderer.CorruptedSalmon2Renderer;
import net.mcreator.dimensionparasite.client.renderer.CorruptedSalmonRenderer;
import net.mcreator.dimensionparasite.client.renderer.CorruptedZombieRenderer;
import net.mcreator.dimensionparasite.client.renderer.Cult2Renderer;
import net.mcreator.dimensionparasite.client.renderer.CultRenderer;
import net.mcreator.dimensionparasite.client.renderer.DimensionParasite11Renderer;
import net.mcreator.dimensionparasite.client.renderer.DimensionParasite1Renderer;
import net.mcreator.dimensionparasite.client.renderer.DimensionParasite2Renderer;
import net.mcreator.dimensionparasite.client.renderer.DimensionalRiftEntityRenderer;
import net.mcreator.dimensionparasite.client.renderer.FullyCorruptedZombieRenderer;
import net.mcreator.dimensionparasite.client.renderer.InfectedchickenmobRenderer;
import net.mcreator.dimensionparasite.client.renderer.InfectedcowRenderer;
import net.mcreator.dimensionparasite.client.renderer.InfectedpigRenderer;
import net.mcreator.dimensionparasite.client.renderer.InvertedZombieBossRenderer;
import net.mcreator.dimensionparasite.client.renderer.InvertedZombieRenderer;
import net.mcreator.dimensionparasite.client.renderer.LavaSwampZombieGiantRenderer;
import net.mcreator.dimensionparasite.client.renderer.LavaswampZombieRenderer;
import net.mcreator.dimensionparasite.client.renderer.PurifiersBowArrow2Renderer;
import net.mcreator.dimensionparasite.client.renderer.RedMonster1Renderer;
import net.mcreator.dimensionparasite.client.renderer.RedMonster2Renderer;
import net.mcreator.dimensionparasite.client.renderer.RedMonster3Renderer;
import net.mcreator.dimensionparasite.client.renderer.RedMonster4LaserEntityRenderer;
import net.mcreator.dimensionparasite.client.renderer.RedMonster4Renderer;
import net.mcreator.dimensionparasite.client.renderer.SemicorruptedZombieRenderer;
import net.mcreator.dimensionparasite.client.renderer.Soldier2Renderer;
import net.mcreator.dimensionparasite.client.renderer.Soldier3Renderer;
import net.mcreator.dimensionparasite.client.renderer.SoldierRenderer;
import net.mcreator.dimensionparasite.client.renderer.SymbiontIRenderer;
import net.mcreator.dimensionparasite.client.renderer.SymbiosisVortexRenderer;
import net.mcreator.dimensionparasite.client.renderer.ThunderArrow2Renderer;
import net.mcreator.dimensionparasite.client.renderer.ThunderArrowRenderer;
import net.mcreator.dimensionparasite.client.renderer.VoidParasiteBRenderer;
import net.mcreator.dimensionparasite.client.renderer.VoidParasiteRenderer;
import net.mcreator.dimensionparasite.client.renderer.ZeroLightHideRenderer;
import net.mcreator.dimensionparasite.client.renderer.ZeroLightRenderer;
import net.mcreator.dimensionparasite.client.renderer.ZeroLightWhiteRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the mod event bus and only on the client distribution, so a dedicated server never
 * loads this class or the renderer classes it imports.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class DimensionParasiteModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The .get() call resolves the deferred entity entry, which only works after entity
		// registration has completed. The ::new reference is not invoked here; it is kept as a
		// factory that receives a renderer context when renderers are built.
		event.registerEntityRenderer(DimensionParasiteModEntities.VOID_PARASITE.get(), VoidParasiteRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE.get(), LavaswampZombieRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.LAVA_SWAMP_ZOMBIE_GIANT.get(), LavaSwampZombieGiantRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.SEMICORRUPTED_ZOMBIE.get(), SemicorruptedZombieRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.INFECTEDCOW.get(), InfectedcowRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.INFECTEDPIG.get(), InfectedpigRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.INFECTEDCHICKENMOB.get(), InfectedchickenmobRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CORRUPTED_ZOMBIE.get(), CorruptedZombieRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CULT.get(), CultRenderer::new);
		// The LIGHTNING_ARROW entity is drawn by ThunderArrowRenderer. Pairings go by these lines,
		// not by matching names, so a rename on either side must be followed here.
		event.registerEntityRenderer(DimensionParasiteModEntities.LIGHTNING_ARROW.get(), ThunderArrowRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE.get(), FullyCorruptedZombieRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CORRUPTED_PHANTOM.get(), CorruptedPhantomRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CORROSIVE_DROPLET.get(), CorrosiveDropletRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.INVERTED_ZOMBIE.get(), InvertedZombieRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.INVERTED_ZOMBIE_BOSS.get(), InvertedZombieBossRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CORRUPTED_SALMON.get(), CorruptedSalmonRenderer::new);
		// The two salmon variants, like the phantom, parasite, soldier and cult variants, each get
		// their own renderer class, so changing how one variant looks leaves its siblings
		// untouched.
		event.registerEntityRenderer(DimensionParasiteModEntities.CORRUPTED_SALMON_2.get(), CorruptedSalmon2Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CORRUPTED_PHANTOM_S.get(), CorruptedPhantomSRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CORRUPTED_CREEPER.get(), CorruptedCreeperRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.VOID_PARASITE_B.get(), VoidParasiteBRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CULT_2.get(), Cult2Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.DIMENSIONAL_RIFT_ENTITY.get(), DimensionalRiftEntityRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.SOLDIER.get(), SoldierRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.PURIFIERS_BOW_ARROW_2.get(), PurifiersBowArrow2Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.SOLDIER_2.get(), Soldier2Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.SYMBIOSIS_VORTEX.get(), SymbiosisVortexRenderer::new);
		// ASIMOV_CALM uses AsimovRenderer, while ASIMOV_BATTLE below uses AsimovBattleRenderer, so
		// the two entity types can be drawn differently.
		event.registerEntityRenderer(DimensionParasiteModEntities.ASIMOV_CALM.get(), AsimovRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.THUNDER_ARROW_2.get(), ThunderArrow2Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.ASIMOV_BATTLE.get(), AsimovBattleRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.SYMBIONT_I.get(), SymbiontIRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.SOLDIER_3.get(), Soldier3Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.BEAM.get(), BeamRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.CARIS.get(), CarisRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.RED_MONSTER_1.get(), RedMonster1Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.RED_MONSTER_2.get(), RedMonster2Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.RED_MONSTER_3.get(), RedMonster3Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.DIMENSION_PARASITE_1.get(), DimensionParasite1Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.DIMENSION_PARASITE_2.get(), DimensionParasite2Renderer::new);
		// ZERO_LIGHT, ZERO_LIGHT_HIDE and ZERO_LIGHT_WHITE are three separate entries, each with
		// its own renderer, so each needs its own line here.
		event.registerEntityRenderer(DimensionParasiteModEntities.ZERO_LIGHT.get(), ZeroLightRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.ZERO_LIGHT_HIDE.get(), ZeroLightHideRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.ZERO_LIGHT_WHITE.get(), ZeroLightWhiteRenderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.DIMENSION_PARASITE_11.get(), DimensionParasite11Renderer::new);
		event.registerEntityRenderer(DimensionParasiteModEntities.RED_MONSTER_4.get(), RedMonster4Renderer::new);
		// RED_MONSTER_4_LASER_ENTITY is an entry separate from RED_MONSTER_4, so it needs its own
		// line; without it that entity type would get no renderer from this handler.
		event.registerEntityRenderer(DimensionParasiteModEntities.RED_MONSTER_4_LASER_ENTITY.get(), RedMonster4LaserEntityRenderer::new);
	}
}
