/*
 * Wires the mod into Forge: the constructor hooks the entity, block and item registers and the
 * setup listener to the mod event bus, and registers the network messages, this instance on the
 * Forge event bus, and the COMMON config. Later, during common setup, it sets ground spawn
 * placement rules for ten mob types. The registers must be attached in the constructor, before
 * setup runs, so that each entity type is available when the queued placement tasks read it. When
 * the server starts, it only writes a log line.
 */
package com.jalnevex.advanced_mobs;

import com.jalnevex.advanced_mobs.config.Config;
import com.jalnevex.advanced_mobs.init.ModBlocks;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.jalnevex.advanced_mobs.init.ModItems;
import com.jalnevex.advanced_mobs.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AdvancedMobs.MODID)
public class AdvancedMobs {

    /**
     * Also the namespace of the eye texture resource locations built in the eye layers, so
     * changing it changes where those assets are looked up.
     */
    public static final String MODID = "advanced_mobs";
    /**
     * One logger shared by this class and the boss bar handler.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once, when the mod is loaded; nothing else in this class may run before it.
     */
    public AdvancedMobs() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Регистрируем мобов и другие элементы мода
        ModEntities.ENTITIES.register(modEventBus);
        // Entities are attached first, so ModEntities entries exist by the time commonSetup reads
        // them.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);

        // Регистрируем сетевые пакеты
        NetworkHandler.registerMessages();

        // Регистрируем этот класс в Forge EVENT_BUS
        MinecraftForge.EVENT_BUS.register(this);

        // Регистрируем конфигурацию
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Common setup can run in parallel with other mods, so each placement call goes through
     * enqueueWork, which runs it later on the main thread; the registry lookups are inside the
     * lambdas so they happen only after registration has finished.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Register Advanced Mobs");

        // Регистрация спавна существ
        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.BRUTAL_ZOMBIE.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        // Each mob uses the same rule: ON_GROUND placement at the MOTION_BLOCKING_NO_LEAVES
        // height, checked by Monster::m_219013_.
        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.TOXIC_CAVE_SPIDER.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.GOLDEN_SKELETON.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.INFERNAL_BLAZE.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.INFERNAL_WITHER_SKELETON.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.SUBZERO_STRAY.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.GIANT_SPIDER.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.BRUTE_ENDERMAN.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.BLASTING_CREEPER.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

        // No placement is set for a mob type that is missing from this list, so a new naturally
        // spawning mob needs its own queued entry here.
        event.enqueueWork(() ->
                SpawnPlacements.m_21754_(ModEntities.ELDER_BRUTE_ENDERMAN.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Monster::m_219013_)
        );

    }

    /**
     * Reached only because the constructor put this instance on the Forge event bus; it only logs
     * a line.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Registered Advanced Mobs debug commands");
    }

}
