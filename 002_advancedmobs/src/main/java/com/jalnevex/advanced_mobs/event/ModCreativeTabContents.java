/*
 * Puts the mod's thirteen spawn eggs into one vanilla creative tab while tab contents are being
 * built. The annotation subscribes the static handler on the mod event bus, so Forge calls it once
 * for each tab.
 */
package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.init.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advanced_mobs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTabContents {
    
    @SubscribeEvent
    public static void addItemsToTabs(BuildCreativeModeTabContentsEvent event) {
        // The tab key is compared by reference against CreativeModeTabs.f_256731_, and every other
        // tab is left untouched. The eggs are accepted in the order listed.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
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
        }
    }
}
