// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (Minecraft): an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /**
     * Every attribute in the supplier gets its instance here, up front, whereas Minecraft's map
     * makes each instance only when it is first asked for.
     */
    public AttributeMap(AttributeSupplier supplier) {
        supplier.values.forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    public boolean m_22171_(Attribute attribute) {
        return instances.containsKey(attribute);
    }

    public boolean hasAttribute(Attribute attribute) {
        return m_22171_(attribute);
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null)
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return i.m_22135_();
    }

    public double m_22185_(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null)
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return i.m_22115_();
    }

    public Collection<AttributeInstance> instances() {
        return instances.values();
    }
}
