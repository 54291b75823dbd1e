/*
 * Multiplies one value of each attribute in a fixed list by a factor, then sets the entity's
 * health from one of those attributes. scaleAttributesByDifficulty gets the factor from
 * DifficultyScaler and passes it to scaleAttributes.
 */
package com.jalnevex.advanced_mobs.util;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class AttributeScaler {

    /**
     * Scaled in this order; the first entry is also read after the loop to set health.
     */
    private static final Attribute[] ATTRIBUTES_TO_SCALE = new Attribute[]{
            Attributes.f_22276_,
            Attributes.f_22281_,
            Attributes.f_22284_,
            Attributes.f_22285_,
            Attributes.f_22278_
    };

    public static void scaleAttributesByDifficulty(LivingEntity entity, DifficultyInstance difficulty) {
        float scale = DifficultyScaler.getScaleForDifficulty(difficulty.m_19048_());
        scaleAttributes(entity, scale);
    }

    public static void scaleAttributes(LivingEntity entity, float scale) {
        for (Attribute attribute : ATTRIBUTES_TO_SCALE) {
            AttributeInstance instance = entity.m_21051_(attribute);
            // An entity without one of these attributes just skips it.
            if (instance != null) {
                double original = instance.m_22115_();
                // Repeated calls compound: 20 scaled by 1.5 becomes 30, then 45.
                instance.m_22100_(original * scale);
            }
        }

        // Heal the entity to its (possibly scaled) max health
        AttributeInstance healthAttr = entity.m_21051_(Attributes.f_22276_);
        // Runs after the loop, so any scaling is already applied.
        if (healthAttr != null) {
            entity.m_21153_((float) healthAttr.m_22135_());
        }
    }
}
