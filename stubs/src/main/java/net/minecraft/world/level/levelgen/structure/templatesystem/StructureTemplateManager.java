// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager (Minecraft):
// templates by id, loaded from the classpath (an unknown id gives an empty template, as in the game).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::load);
    }

    /** Reads data/<ns>/structures/<path>.nbt (gzip-compressed NBT) from the classpath. */
    private static StructureTemplate load(ResourceLocation id) {
        StructureTemplate template = new StructureTemplate();
        String file = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (java.io.InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null)
                template.load(net.minecraft.nbt.NbtIo.readCompressed(in));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return template;
    }
}
