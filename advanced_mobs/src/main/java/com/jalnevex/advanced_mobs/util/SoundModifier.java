/*
 * Pitch adjuster whose default lower pitch is three quarters of the input.
 */
package com.jalnevex.advanced_mobs.util;

public interface SoundModifier {
    float getModifiedPitch(float original);
    default float getLowerPitch(float original) {
        return original * 0.75f;
    }
}
