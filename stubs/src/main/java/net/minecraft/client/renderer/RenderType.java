// Stand-in for net.minecraft.client.renderer.RenderType (Minecraft client): a named render type with its vertex format, mode and composite state; factories return plain objects.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Render types here only record a name, format, mode, buffer size and shard list, and nothing
 * draws them. The factories do not cache: each call to m_110458_ or m_110473_ builds a new object,
 * which lacks equals and so gets its own key and builder in a buffer source. Minecraft returns one
 * memoized type per texture.
 */
public class RenderType extends RenderStateShard {
    public final VertexFormat format;
    public final VertexFormat.Mode mode;
    public final int bufferSize;
    public final boolean affectsCrumbling;
    public final boolean sortOnUpload;
    public final CompositeState state;

    protected RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        super(name, () -> { }, () -> { });
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
        this.state = state;
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    /** Entity model render type, cutout, no face culling, for the given texture. */
    public static RenderType m_110458_(ResourceLocation texture) {
        CompositeState state = CompositeState.m_110628_()
                .m_173290_(new TextureStateShard(texture, false, false))
                .m_110661_(new CullStateShard(false))
                .m_110691_(true);
        return m_173215_("entity_cutout_no_cull", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    private static RenderType entity(String name, ResourceLocation texture) {
        CompositeState state = CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110691_(true);
        return m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, state);
    }

    /** Entity model render type, translucent, for the given texture. */
    public static RenderType m_110473_(ResourceLocation texture) {
        return entity("entity_translucent", texture);
    }

    /** Entity model render type, translucent and emissive (full bright), for the given texture. */
    public static RenderType m_234338_(ResourceLocation texture) {
        return entity("entity_translucent_emissive", texture);
    }

    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 2097152, true, true,
            CompositeState.m_110628_().m_110691_(true));

    /** The translucent chunk layer (blocks and fluids). */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public static final class CompositeState {
        public final List<RenderStateShard> shards;
        public final boolean outline;

        private CompositeState(List<RenderStateShard> shards, boolean outline) {
            this.shards = Collections.unmodifiableList(shards);
            this.outline = outline;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            /**
             * Appends every shard, so setting the same kind twice keeps both; Minecraft's builder
             * holds one slot per kind, and the later call replaces the earlier one.
             */
            private CompositeStateBuilder add(RenderStateShard shard) {
                shards.add(shard);
                return this;
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
                return add(shader);
            }

            public CompositeStateBuilder m_173290_(TextureStateShard texture) {
                return add(texture);
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) {
                return add(transparency);
            }

            public CompositeStateBuilder m_110687_(WriteMaskStateShard writeMask) {
                return add(writeMask);
            }

            public CompositeStateBuilder m_110661_(CullStateShard cull) {
                return add(cull);
            }

            public CompositeStateBuilder m_110671_(LightmapStateShard lightmap) {
                return add(lightmap);
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(new ArrayList<>(shards), outline);
            }
        }
    }
}
