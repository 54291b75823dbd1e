/*
 * Registers one spawn egg item for each of the thirteen entity types in ModEntities, in a deferred
 * item register under "advanced_mobs". Each egg is a ForgeSpawnEggItem built from the entity's
 * RegistryObject, two 0xRRGGBB colour ints for the egg's base and spot colours, and properties
 * passed through m_41487_(64). The RegistryObject acts as a supplier, so the egg can be built
 * while items register without resolving the entity type then. Both this register and the entity
 * register must be registered for the eggs to spawn anything.
 */
package com.jalnevex.advanced_mobs.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * BRUTAL_ZOMBIE_SPAWN_EGG pairs base 0x4E9331 with spots 0x2A3B1F. Each new egg's first argument
 * must be the matching ModEntities handle, not the resolved type, so that the lookup stays
 * deferred.
 */
public class ModItems {

    // ----------------------- ADDITIONS -----------------------

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "advanced_mobs");

    // ----------------------- SPAWNING EGGS -----------------------

    public static final RegistryObject<Item> BRUTAL_ZOMBIE_SPAWN_EGG = ITEMS.register(
            "brutal_zombie_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BRUTAL_ZOMBIE,
                    0x4E9331, 0x2A3B1F, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0xFFD700 and the spots are 0x8B8000. The registry name follows the pattern
     * entity name plus "_spawn_egg".
     */
    public static final RegistryObject<Item> GOLDEN_SKELETON_SPAWN_EGG = ITEMS.register(
            "golden_skeleton_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GOLDEN_SKELETON,
                    0xFFD700, 0x8B8000, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0xFF4500 and the spots are 0x8B0000.
     */
    public static final RegistryObject<Item> INFERNAL_BLAZE_SPAWN_EGG = ITEMS.register(
            "infernal_blaze_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.INFERNAL_BLAZE,
                    0xFF4500, 0x8B0000, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0xBB0000 and the spots are 0x1F1F1F.
     */
    public static final RegistryObject<Item> INFERNAL_WITHER_SKELETON_SPAWN_EGG = ITEMS.register(
            "infernal_wither_skeleton_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.INFERNAL_WITHER_SKELETON,
                    0xBB0000, 0x1F1F1F, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0x00BFFF and the spots are 0x87CEFA.
     */
    public static final RegistryObject<Item> SUBZERO_STRAY_SPAWN_EGG = ITEMS.register(
            "subzero_stray_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SUBZERO_STRAY,
                    0x00BFFF, 0x87CEFA, new Item.Properties().m_41487_(64)));

    /**
     * The base 0x4b0082 is also OCCULT_WITCH's base, so those two eggs differ only in their spot
     * colour.
     */
    public static final RegistryObject<Item> GIANT_SPIDER_SPAWN_EGG = ITEMS.register(
            "giant_spider_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GIANT_SPIDER,
                    0x4b0082, 0x800000, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0x50C878 and the spots are 0x7CFC00.
     */
    public static final RegistryObject<Item> TOXIC_CAVE_SPIDER_SPAWN_EGG = ITEMS.register(
            "toxic_cave_spider_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.TOXIC_CAVE_SPIDER,
                    0x50C878, 0x7CFC00, new Item.Properties().m_41487_(64)));

    /**
     * The spots 0x800080 are also OCCULT_WITCH's spot colour.
     */
    public static final RegistryObject<Item> BRUTE_ENDERMAN_SPAWN_EGG = ITEMS.register(
            "brute_enderman_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BRUTE_ENDERMAN,
                    0x000000, 0x800080, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0xF05E1B and the spots are 0x59300B.
     */
    public static final RegistryObject<Item> BLASTING_CREEPER_SPAWN_EGG = ITEMS.register(
            "blasting_creeper_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BLASTING_CREEPER,
                    0xF05E1B, 0x59300B, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0x3B0B59 and the spots are 0x090320.
     */
    public static final RegistryObject<Item> VICIOUS_PHANTOM_SPAWN_EGG = ITEMS.register(
            "vicious_phantom_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.VICIOUS_PHANTOM,
                    0x3B0B59, 0x090320, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0x3F0A59 and the spots are 0x095120.
     */
    public static final RegistryObject<Item> CORRUPTED_HUSK_SPAWN_EGG = ITEMS.register(
            "corrupted_husk_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CORRUPTED_HUSK,
                    0x3F0A59, 0x095120, new Item.Properties().m_41487_(64)));

    /**
     * The base is 0x0D5C70 and the spots are 0x042D38.
     */
    public static final RegistryObject<Item> DEEPLING_DROWNED_SPAWN_EGG = ITEMS.register(
            "deepling_drowned_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DEEPLING_DROWNED,
                    0x0D5C70, 0x042D38, new Item.Properties().m_41487_(64)));

    /**
     * This egg reuses GIANT_SPIDER's base and BRUTE_ENDERMAN's spots.
     */
    public static final RegistryObject<Item> OCCULT_WITCH_SPAWN_EGG = ITEMS.register(
            "occult_witch_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.OCCULT_WITCH,
                    0x4b0082, 0x800080, new Item.Properties().m_41487_(64)));

}
