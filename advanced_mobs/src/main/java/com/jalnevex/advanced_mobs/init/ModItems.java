/*
 * Registers one spawn egg item for each entity type declared in ModEntities, fourteen in all,
 * through a second DeferredRegister over the item registry under the same advanced_mobs namespace.
 * Each ForgeSpawnEggItem receives the entity's RegistryObject itself rather than its resolved
 * value. The egg can therefore be constructed without calling get on the entity handle, and the
 * type is looked up later when the egg needs it. The two hex ints per egg are its base and spot
 * colours in 0xRRGGBB form.
 */
package com.jalnevex.advanced_mobs.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static holder in the same style as ModEntities; ITEMS is a separate register, so it has to be
 * attached to the mod event bus on its own for these eggs to exist.
 */
public class ModItems {

    /**
     * Items and entity types live in separate registries, so reusing the advanced_mobs namespace
     * here cannot collide with ModEntities; within this register, each name must still be unique
     * or registration throws.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "advanced_mobs");

    /**
     * The lambda defers building the egg, and its fresh Item.Properties, until the item registry
     * event. The colours are passed in order as base, then spot: 0x4E9331 and then 0x2A3B1F.
     */
    public static final RegistryObject<Item> BRUTAL_ZOMBIE_SPAWN_EGG =
        ITEMS.register("brutal_zombie_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.BRUTAL_ZOMBIE, 0x4E9331, 0x2A3B1F, new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_SKELETON_SPAWN_EGG =
        ITEMS.register("golden_skeleton_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.GOLDEN_SKELETON, 0xFFD700, 0x8B8000, new Item.Properties()));

    public static final RegistryObject<Item> INFERNAL_BLAZE_SPAWN_EGG =
        ITEMS.register("infernal_blaze_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.INFERNAL_BLAZE, 0xFF4500, 0x8B0000, new Item.Properties()));

    public static final RegistryObject<Item> INFERNAL_WITHER_SKELETON_SPAWN_EGG =
        ITEMS.register("infernal_wither_skeleton_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.INFERNAL_WITHER_SKELETON, 0xBB0000, 0x1F1F1F, new Item.Properties()));

    public static final RegistryObject<Item> SUBZERO_STRAY_SPAWN_EGG =
        ITEMS.register("subzero_stray_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.SUBZERO_STRAY, 0x00BFFF, 0x87CEFA, new Item.Properties()));

    /**
     * GIANT_SPIDER_SPAWN_EGG and OCCULT_WITCH_SPAWN_EGG share 0x4B0082 as their base colour, so
     * those two eggs differ only in the spot colour.
     */
    public static final RegistryObject<Item> GIANT_SPIDER_SPAWN_EGG =
        ITEMS.register("giant_spider_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.GIANT_SPIDER, 0x4B0082, 0x800000, new Item.Properties()));

    public static final RegistryObject<Item> TOXIC_CAVE_SPIDER_SPAWN_EGG =
        ITEMS.register("toxic_cave_spider_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.TOXIC_CAVE_SPIDER, 0x50C878, 0x7CFC00, new Item.Properties()));

    /**
     * 0x000000 is an ordinary colour value here and yields a black base; zero is not treated as
     * unset.
     */
    public static final RegistryObject<Item> BRUTE_ENDERMAN_SPAWN_EGG =
        ITEMS.register("brute_enderman_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.BRUTE_ENDERMAN, 0x000000, 0x800080, new Item.Properties()));

    public static final RegistryObject<Item> BLASTING_CREEPER_SPAWN_EGG =
        ITEMS.register("blasting_creeper_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.BLASTING_CREEPER, 0xF05E1B, 0x59300B, new Item.Properties()));

    public static final RegistryObject<Item> VICIOUS_PHANTOM_SPAWN_EGG =
        ITEMS.register("vicious_phantom_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.VICIOUS_PHANTOM, 0x3B0B59, 0x090320, new Item.Properties()));

    public static final RegistryObject<Item> CORRUPTED_HUSK_SPAWN_EGG =
        ITEMS.register("corrupted_husk_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.CORRUPTED_HUSK, 0x3F0A59, 0x095120, new Item.Properties()));

    public static final RegistryObject<Item> DEEPLING_DROWNED_SPAWN_EGG =
        ITEMS.register("deepling_drowned_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.DEEPLING_DROWNED, 0x0D5C70, 0x042D38, new Item.Properties()));

    public static final RegistryObject<Item> OCCULT_WITCH_SPAWN_EGG =
        ITEMS.register("occult_witch_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.OCCULT_WITCH, 0x4B0082, 0x800080, new Item.Properties()));

    /**
     * As with every egg here, new Item.Properties() sets nothing extra, so the egg keeps the
     * default item settings such as a stack size of 64.
     */
    public static final RegistryObject<Item> ELDER_BRUTE_ENDERMAN_SPAWN_EGG =
        ITEMS.register("elder_brute_enderman_spawn_egg",
                () -> new ForgeSpawnEggItem(ModEntities.ELDER_BRUTE_ENDERMAN, 0x180036, 0x9900FF, new Item.Properties()));
}
