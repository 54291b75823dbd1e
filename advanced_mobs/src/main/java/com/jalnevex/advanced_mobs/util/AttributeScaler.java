/*
 * Scales a fixed set of living-entity attributes by a factor tied to the world difficulty, then
 * sets the entity's health from the scaled health attribute. scaleAttributesByDifficulty asks
 * DifficultyScaler for the factor and passes it to scaleAttributes. DifficultyScaler uses built-in
 * defaults until onConfigLoaded sets a static flag, and config-derived values after that.
 */
package com.jalnevex.advanced_mobs.util;

import com.jalnevex.advanced_mobs.AdvancedMobs;
import com.jalnevex.advanced_mobs.config.Config;

import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class AttributeScaler {
    // Attributes we want to scale based on difficulty
    private static final Attribute[] ATTRIBUTES_TO_SCALE = {
            Attributes.f_22276_,
            Attributes.f_22281_,
            Attributes.f_22284_,
            Attributes.f_22285_,
            Attributes.f_22278_
    };

    /**
     * Apply difficulty-based attribute scaling to a living entity
     */
    public static void scaleAttributesByDifficulty(LivingEntity entity, DifficultyInstance difficulty) {
        float scaleMultiplier = DifficultyScaler.getScaleForDifficulty(difficulty.m_19048_());
        scaleAttributes(entity, scaleMultiplier);
    }

    /**
     * Apply a scaling factor to all relevant attributes of a living entity
     */
    public static void scaleAttributes(LivingEntity entity, float multiplier) {
        // When an entity lacks one of these attributes, the lookup returns null and that attribute
        // is skipped.
        for (Attribute attribute : ATTRIBUTES_TO_SCALE) {
            AttributeInstance attrInstance = entity.m_21051_(attribute);
            if (attrInstance != null) {
                double baseValue = attrInstance.m_22115_();
                // The new value is the value read times the multiplier, so 20 at multiplier 2.0
                // becomes 40.
                attrInstance.m_22100_(baseValue * multiplier);
            }
        }

        // Set health to max after scaling
        AttributeInstance healthAttr = entity.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            // This runs after the loop, so the health value read here comes from the already
            // scaled attribute.
            entity.m_21153_((float) healthAttr.m_22135_());
        }
    }

    /**
     * Static helper class to hold difficulty scale factors
     */
    public static class DifficultyScaler {
        // Default values if config is not loaded yet
        private static final float DEFAULT_GLOBAL_MULTIPLIER = 1.0f;
        private static final float DEFAULT_EASY_MULTIPLIER = 1.5f;
        private static final float DEFAULT_NORMAL_MULTIPLIER = 2.0f;
        private static final float DEFAULT_HARD_MULTIPLIER = 3.0f;

        /**
         * Set only by onConfigLoaded and never reset in this class, so once it is true the
         * configured values are used from then on.
         */
        private static boolean configLoaded = false;

        public static void onConfigLoaded() {
            configLoaded = true;
            AdvancedMobs.LOGGER.info("Config loaded, attribute scaling will now use configured values");
        }

        /**
         * Before the config loads, no global multiplier is applied: HARD returns 3.0 and PEACEFUL
         * returns 1.25.
         */
        public static float getScaleForDifficulty(Difficulty difficulty) {
            // If config isn't loaded yet, use default values
            if (!configLoaded) {
                AdvancedMobs.LOGGER.debug("Config not loaded yet, using default scale factors");
                return switch(difficulty) {
                    case PEACEFUL -> 1.25f;
                    case EASY -> DEFAULT_EASY_MULTIPLIER;
                    case NORMAL -> DEFAULT_NORMAL_MULTIPLIER;
                    case HARD -> DEFAULT_HARD_MULTIPLIER;
                };
            }

            // Config is loaded, use configured values
            return switch(difficulty) {
                // Every case is multiplied by the global value, which is read again on each call.
                // With HARD_MULTIPLIER 3.0 and GLOBAL_MULTIPLIER 1.5, HARD gives 4.5. PEACEFUL
                // keeps the fixed 1.25 base.
                case PEACEFUL -> (1.25f *
                        Config.GLOBAL_MULTIPLIER.get().floatValue());
                case EASY -> (Config.EASY_MULTIPLIER.get().floatValue() *
                        Config.GLOBAL_MULTIPLIER.get().floatValue());
                case NORMAL -> (Config.NORMAL_MULTIPLIER.get().floatValue() *
                        Config.GLOBAL_MULTIPLIER.get().floatValue());
                case HARD -> (Config.HARD_MULTIPLIER.get().floatValue() *
                        Config.GLOBAL_MULTIPLIER.get().floatValue());
            };
        }
    }
}
