/*
 * Loads the mod and checks the global state that loading leaves behind. It expects fourteen entity
 * types and fourteen spawn eggs in the mod namespace, and the egg order in the f_256731_ creative
 * tab. It checks the attributes and spawn placement of each mod type, the two network message
 * classes in their registration order, and the exact key set of the first config file. Every check
 * reads registries, NetworkHandler or the loader after Mod.loader() returns.
 */
package com.jalnevex.advanced_mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.jalnevex.advanced_mobs.init.ModItems;
import com.jalnevex.advanced_mobs.network.BossPhaseChangePacket;
import com.jalnevex.advanced_mobs.network.NetworkHandler;
import com.jalnevex.advanced_mobs.network.ParticleEffectPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Ten of the fourteen mod types, which must report ON_GROUND placement. Every other mod type
     * must report NO_RESTRICTIONS, so a new ground-spawning mob has to be listed here too.
     */
    private static final List<RegistryObject<EntityType<?>>> PLACED = List.of(
            cast(ModEntities.BRUTAL_ZOMBIE), cast(ModEntities.TOXIC_CAVE_SPIDER), cast(ModEntities.GOLDEN_SKELETON),
            cast(ModEntities.INFERNAL_BLAZE), cast(ModEntities.INFERNAL_WITHER_SKELETON), cast(ModEntities.SUBZERO_STRAY),
            cast(ModEntities.GIANT_SPIDER), cast(ModEntities.BRUTE_ENDERMAN), cast(ModEntities.BLASTING_CREEPER),
            cast(ModEntities.ELDER_BRUTE_ENDERMAN));

    /**
     * The unchecked cast lets holders of differently typed EntityTypes share one list. The list is
     * only used through get() and an identity comparison.
     */
    @SuppressWarnings("unchecked")
    private static RegistryObject<EntityType<?>> cast(RegistryObject<?> object) {
        return (RegistryObject<EntityType<?>>) object;
    }

    @Test
    void loadingRegistersTheModsEntriesSetupAndConfig() throws Exception {
        Mod.loader();

        // Keeps only keys whose m_135827_ equals the mod id, so vanilla and other mods' entries do
        // not affect the counts.
        List<ResourceLocation> types = ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                .filter(key -> key.m_135827_().equals(AdvancedMobs.MODID)).toList();
        // Fourteen types and fourteen items ending in "_spawn_egg": one egg per type, matching the
        // fourteen names in the tab list below.
        assertEquals(14, types.size());
        assertEquals(14, ForgeRegistries.ITEMS.getKeys().stream()
                .filter(key -> key.m_135827_().equals(AdvancedMobs.MODID) && key.m_135815_().endsWith("_spawn_egg")).count());

        // Maps the display items of tab f_256731_ to their registry paths, so the comparison
        // checks both membership and order.
        List<String> tab = CreativeModeTabs.tabs().get(CreativeModeTabs.f_256731_).m_260957_().stream()
                .map(ItemStack::m_41720_).map(item -> ForgeRegistries.ITEMS.getKey(item).m_135815_()).toList();
        // This is the tab's own order, which differs from the PLACED order. Any change in the
        // order that eggs are added to the tab must be mirrored here.
        assertEquals(List.of("brutal_zombie_spawn_egg", "golden_skeleton_spawn_egg", "infernal_blaze_spawn_egg",
                "infernal_wither_skeleton_spawn_egg", "subzero_stray_spawn_egg", "giant_spider_spawn_egg",
                "toxic_cave_spider_spawn_egg", "brute_enderman_spawn_egg", "blasting_creeper_spawn_egg",
                "vicious_phantom_spawn_egg", "corrupted_husk_spawn_egg", "deepling_drowned_spawn_egg",
                "occult_witch_spawn_egg", "elder_brute_enderman_spawn_egg"), tab);
        // The other tab, f_256797_, must end up with no display items at all.
        assertTrue(CreativeModeTabs.tabs().get(CreativeModeTabs.f_256797_).m_260957_().isEmpty());
        // The holder in ModItems must resolve to what the registry stores under the occult witch
        // egg's name.
        assertEquals(ModItems.OCCULT_WITCH_SPAWN_EGG.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(AdvancedMobs.MODID, "occult_witch_spawn_egg")));

        for (ResourceLocation key : types) {
            assertTrue(DefaultAttributes.m_22301_(ForgeRegistries.ENTITY_TYPES.getValue(key)), key + " has attributes");
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(key);
            // Compares by identity against the registered type to decide which placement this type
            // must report.
            boolean placed = PLACED.stream().anyMatch(object -> object.get() == type);
            assertEquals(placed ? SpawnPlacements.Type.ON_GROUND : SpawnPlacements.Type.NO_RESTRICTIONS,
                    SpawnPlacements.m_21752_(type), key.toString());
        }

        // Compared as a list, so ParticleEffectPacket must be registered before
        // BossPhaseChangePacket.
        assertEquals(List.of(ParticleEffectPacket.class, BossPhaseChangePacket.class), NetworkHandler.INSTANCE.registeredMessages());

        // Only the first config is checked. Its file must exist after loading and hold exactly
        // these four keys, with no extra entries.
        ModConfig config = Mod.loader().configs().get(0);
        assertTrue(Files.exists(Mod.loader().configFile(config)));
        try (CommentedFileConfig file = CommentedFileConfig.of(Mod.loader().configFile(config))) {
            file.load();
            assertEquals(Set.of("globalMultiplier", "easyMultiplier", "normalMultiplier", "hardMultiplier"), file.valueMap().keySet());
        }
    }
}
