// Stand-in for the game's per-entity attribute map, made from the type's attribute set.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, key -> supplier.m_22250_(instance -> { }, key));
    }

    public boolean m_22171_(Attribute attribute) {
        return attributes.get(attribute) != null || supplier.m_22258_(attribute);
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.m_22135_() : attribute.m_6740_(supplier.m_22253_(attribute));
    }

    /** Saves each instance's base value under its attribute, in a compound where the game writes a list. */
    public CompoundTag m_22180_() {
        CompoundTag tag = new CompoundTag();
        attributes.forEach((attribute, instance) -> tag.m_128347_(attribute.toString(), instance.m_22115_()));
        return tag;
    }

    /** Loads the base values that m_22180_ saved, for the attributes of this map's type. */
    public void m_22168_(CompoundTag tag) {
        for (Attribute attribute : supplier.baseValues.keySet()) {
            if (tag.m_128441_(attribute.toString())) {
                m_22146_(attribute).m_22100_(tag.m_128459_(attribute.toString()));
            }
        }
    }
}
