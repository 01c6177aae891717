/*
 * Supplies the client with the baked-geometry definitions for six entity models during the
 * layer-definition event. Each model class provides a LAYER_LOCATION key and a static
 * createBodyLayer factory, and this class pairs the two so renderers can later look the layer up
 * by that key.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.client.model.ModelCorrosiveDroplet;
import net.mcreator.dimensionparasite.client.model.ModelCorrupted_Skeleton;
import net.mcreator.dimensionparasite.client.model.ModelCorrupted_Zombie;
import net.mcreator.dimensionparasite.client.model.ModelDimensionalRift_entity;
import net.mcreator.dimensionparasite.client.model.ModelLightningArrowModel;
import net.mcreator.dimensionparasite.client.model.ModelVoid_Parasite;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes on the mod bus and only on the physical client, so dedicated servers never load these
 * client model classes.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DimensionParasiteModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// The method reference is stored rather than invoked here; the game calls createBodyLayer
		// when it bakes model layers, and a renderer asking for an unregistered LAYER_LOCATION
		// fails at that point.
		event.registerLayerDefinition(ModelCorrosiveDroplet.LAYER_LOCATION, ModelCorrosiveDroplet::createBodyLayer);
		event.registerLayerDefinition(ModelVoid_Parasite.LAYER_LOCATION, ModelVoid_Parasite::createBodyLayer);
		event.registerLayerDefinition(ModelCorrupted_Zombie.LAYER_LOCATION, ModelCorrupted_Zombie::createBodyLayer);
		event.registerLayerDefinition(ModelDimensionalRift_entity.LAYER_LOCATION, ModelDimensionalRift_entity::createBodyLayer);
		event.registerLayerDefinition(ModelCorrupted_Skeleton.LAYER_LOCATION, ModelCorrupted_Skeleton::createBodyLayer);
		event.registerLayerDefinition(ModelLightningArrowModel.LAYER_LOCATION, ModelLightningArrowModel::createBodyLayer);
	}
}
