package com.jalnevex.advanced_mobs.api;

import com.jalnevex.advanced_mobs.util.AttributeScaler;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * API for querying scaled attributes
 */
public class AttributeScalerAPI {

    /**
     * Calculate what the health of a mob will be in a certain difficulty
     * @param type Entity type as a entity type object 
     * @param level Level instance 
     * @param difficulty Difficulty object 
     * @return Expected scaled health as a float, or -1 if the entity could not be created
     */
    public static float getExpectedScaledHealth(EntityType<? extends LivingEntity> type, Level level, Difficulty difficulty) {
        LivingEntity entity = type.m_20615_(level);
        // Callers must treat -1 as "unknown", since a scaled health is never negative.
        if (entity == null) return -1;
        float modifier = AttributeScaler.DifficultyScaler.getScaleForDifficulty(difficulty);
        double baseHealth = entity.m_21051_(Attributes.f_22276_).m_22115_();
        // The entity was only created to read its base value
        entity.m_142687_(Entity.RemovalReason.DISCARDED);
        // Result is base times the difficulty modifier, e.g. a base of 20 with a modifier of 1.5
        // gives 30.0; the cast to float may round very large products.
        return (float) (baseHealth * modifier);
    }

}
