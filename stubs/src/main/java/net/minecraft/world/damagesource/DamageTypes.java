// Stand-in for the game's damage type keys: the one the mod names, and the way keys are made.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268724_ = key("out_of_world");

    /** Stand-in: the key of a damage type of the game. */
    static ResourceKey<DamageType> key(String id) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("damage_type")), new ResourceLocation("minecraft", id));
    }
}
