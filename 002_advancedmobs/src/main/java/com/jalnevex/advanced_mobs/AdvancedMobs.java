/*
 * Wires the mod into Forge when it loads. The constructor takes the mod event bus from the loading
 * context, subscribes commonSetup to it and attaches the entity, block and item deferred registers
 * to that bus. It also registers this instance on the global Forge bus and registers Config.SPEC
 * as the COMMON config. When common setup fires, commonSetup queues nine separate work items, one
 * per custom mob. Each item passes the mob's type, ON_GROUND placement, the
 * MOTION_BLOCKING_NO_LEAVES heightmap and Monster::m_219013_ to SpawnPlacements.m_21754_.
 */
package com.jalnevex.advanced_mobs;

import com.jalnevex.advanced_mobs.config.Config;
import com.jalnevex.advanced_mobs.init.ModBlocks;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.jalnevex.advanced_mobs.init.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AdvancedMobs.MODID)
public class AdvancedMobs {
    public static final String MODID = "advanced_mobs";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AdvancedMobs(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // This is added during construction so commonSetup is already on the bus when
        // FMLCommonSetupEvent is posted.
        modEventBus.addListener(this::commonSetup);
        // ModEntities must be attached to the bus here, because commonSetup later calls get() on
        // its entries.
        ModEntities.ENTITIES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        // This registration on the game-wide bus is what lets onServerStarting receive
        // ServerStartingEvent; the mod-bus listener above does not.
        MinecraftForge.EVENT_BUS.register(this);

        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Register Advanced Mobs");

        // Setup handlers may run in parallel with other mods, so each registration is queued
        // through enqueueWork and runs later on the main thread.
        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.BRUTAL_ZOMBIE.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.TOXIC_CAVE_SPIDER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.GOLDEN_SKELETON.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.INFERNAL_BLAZE.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.INFERNAL_WITHER_SKELETON.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.SUBZERO_STRAY.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.GIANT_SPIDER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.BRUTE_ENDERMAN.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });

        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                    ModEntities.BLASTING_CREEPER.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });
    }

    /**
     * The handler is reached only because of the EVENT_BUS.register(this) call in the constructor,
     * and it does nothing.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }
}
