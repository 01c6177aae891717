// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft client): builds an entity renderer from a context (the dispatcher, baked model layers and model manager the host hands over).
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

/**
 * Builds an entity renderer from a context that keeps only the dispatcher, model set and model
 * manager and reads the font from the client on each call; the no-argument constructor has no
 * counterpart in Minecraft.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final EntityModelSet modelSet;
        private final ModelManager modelManager;

        public Context(EntityRenderDispatcher entityRenderDispatcher, EntityModelSet modelSet, ModelManager modelManager) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.modelSet = modelSet;
            this.modelManager = modelManager;
        }

        /** The client's dispatcher, no registered layers. */
        public Context() {
            this(Minecraft.m_91087_().m_91290_(), new EntityModelSet(Map.of()), new ModelManager());
        }

        public EntityRenderDispatcher m_174022_() {
            return entityRenderDispatcher;
        }

        public EntityModelSet m_174027_() {
            return modelSet;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }

        public ModelManager m_266367_() {
            return modelManager;
        }

        public Font m_174028_() {
            return Minecraft.m_91087_().f_91062_;
        }
    }
}
