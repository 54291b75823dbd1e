// Stand-in for the game's creative tabs: the keys of a few tabs, and their tabs.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<?> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    private static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();

    public static final ResourceKey<CreativeModeTab> f_256788_ = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");

    private static ResourceKey<CreativeModeTab> key(String id) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", id));
        TABS.put(key, new CreativeModeTab());
        return key;
    }

    /** Stand-in: every tab with its key, in order. */
    public static Map<ResourceKey<CreativeModeTab>, CreativeModeTab> tabs() {
        return java.util.Collections.unmodifiableMap(TABS);
    }
}
