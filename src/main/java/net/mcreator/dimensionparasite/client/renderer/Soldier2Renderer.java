/*
 * Renders Soldier2Entity with the stock humanoid model and a fixed texture, plus a
 * HumanoidArmorLayer so worn armour appears on the body.
 */
package net.mcreator.dimensionparasite.client.renderer;

import net.mcreator.dimensionparasite.entity.Soldier2Entity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class Soldier2Renderer extends HumanoidMobRenderer<Soldier2Entity, HumanoidModel<Soldier2Entity>> {
	public Soldier2Renderer(EntityRendererProvider.Context context) {
		// The body model is baked from ModelLayers.f_171162_, with 0.5 as the third constructor
		// value.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		// The armour layer takes humanoid models baked from ModelLayers.f_171164_ and f_171165_
		// plus context.m_266367_(), and m_115326_ attaches it once the renderer is built.
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	public ResourceLocation m_5478_(Soldier2Entity entity) {
		// A new ResourceLocation is created each call for the one texture file.
		return new ResourceLocation("dimension_parasite:textures/entities/soldierjinzhan2.png");
	}
}
