/*
 * Client-only listener on the mod event bus that binds GibletRenderer to the giblet entity type
 * while renderers are being registered.
 */
package net.mcreator.dimensionparasite.giblet;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEntities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "dimension_parasite", bus = Mod.EventBusSubscriber.Bus.MOD)
public class GibletClientSetup {
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Both checks must pass, so if the giblet type is absent from the entity registry no
		// renderer is bound and the call does nothing.
		if (DimensionParasiteModEntities.GIBLET != null && DimensionParasiteModEntities.GIBLET.isPresent())
			event.registerEntityRenderer(DimensionParasiteModEntities.GIBLET.get(), GibletRenderer::new);
	}

	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onResourceReload(RegisterClientReloadListenersEvent event) {
	}
}
