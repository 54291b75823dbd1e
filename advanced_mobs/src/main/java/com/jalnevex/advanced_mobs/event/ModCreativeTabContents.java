/*
 * Adds the mod's fourteen spawn-egg items to one creative tab whenever Forge builds creative tab
 * contents. The handler is called once for each tab being built. It adds items only when the tab
 * key equals CreativeModeTabs.f_256731_, so every other tab gets nothing.
 */
package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.init.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * BuildCreativeModeTabContentsEvent is fired on the mod bus, so the subscription must target the
 * MOD bus to be called at all.
 */
@Mod.EventBusSubscriber(modid = "advanced_mobs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTabContents {

    @SubscribeEvent
    public static void addItemsToTabs(BuildCreativeModeTabContentsEvent event) {
        // The accept calls add the items in the order written, so reordering these lines changes
        // their order in the tab.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) { // SPAWN_EGGS
            event.accept(ModItems.BRUTAL_ZOMBIE_SPAWN_EGG);
            event.accept(ModItems.GOLDEN_SKELETON_SPAWN_EGG);
            event.accept(ModItems.INFERNAL_BLAZE_SPAWN_EGG);
            event.accept(ModItems.INFERNAL_WITHER_SKELETON_SPAWN_EGG);
            event.accept(ModItems.SUBZERO_STRAY_SPAWN_EGG);
            event.accept(ModItems.GIANT_SPIDER_SPAWN_EGG);
            event.accept(ModItems.TOXIC_CAVE_SPIDER_SPAWN_EGG);
            event.accept(ModItems.BRUTE_ENDERMAN_SPAWN_EGG);
            event.accept(ModItems.BLASTING_CREEPER_SPAWN_EGG);
            event.accept(ModItems.VICIOUS_PHANTOM_SPAWN_EGG);
            event.accept(ModItems.CORRUPTED_HUSK_SPAWN_EGG);
            event.accept(ModItems.DEEPLING_DROWNED_SPAWN_EGG);
            event.accept(ModItems.OCCULT_WITCH_SPAWN_EGG);
            event.accept(ModItems.ELDER_BRUTE_ENDERMAN_SPAWN_EGG);
        }
    }
}
