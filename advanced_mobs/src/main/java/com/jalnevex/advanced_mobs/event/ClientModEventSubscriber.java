/*
 * Hooks the mod's entity types to their renderers on the client side of the mod event bus. Forge
 * fires onRegisterRenderers with a RegisterRenderers event, and each call in it pairs one entity
 * type from ModEntities with a renderer constructor reference; Forge then builds the renderer from
 * that reference. onClientSetup is subscribed to the client setup event but does no work.
 */
package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeperRenderer;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEndermanRenderer;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombieRenderer;
import com.jalnevex.advanced_mobs.entity.brute_enderman.BruteEndermanRenderer;
import com.jalnevex.advanced_mobs.entity.corrupted_husk.CorruptedHuskRenderer;
import com.jalnevex.advanced_mobs.entity.deepling_drowned.DeeplingDrownedRenderer;
import com.jalnevex.advanced_mobs.entity.giant_spider.GiantSpiderRenderer;
import com.jalnevex.advanced_mobs.entity.golden_skeleton.GoldenSkeletonRenderer;
import com.jalnevex.advanced_mobs.entity.infernal_blaze.InfernalBlazeRenderer;
import com.jalnevex.advanced_mobs.entity.infernal_wither_skeleton.InfernalWitherSkeletonRenderer;
import com.jalnevex.advanced_mobs.entity.occult_witch.OccultWitchRenderer;
import com.jalnevex.advanced_mobs.entity.subzero_stray.SubzeroStrayRenderer;
import com.jalnevex.advanced_mobs.entity.toxic_cave_spider.ToxicCaveSpiderRenderer;
import com.jalnevex.advanced_mobs.entity.vicious_phantom.ViciousPhantomRenderer;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * With value = Dist.CLIENT, every handler in this class is registered only on the client
 * distribution.
 */
@Mod.EventBusSubscriber(modid = "advanced_mobs", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEventSubscriber {

    /**
     * The body is empty, so handling this event changes nothing; any client setup work would go
     * here.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    /**
     * Every type that CommonModEventSubscriber gives attributes also gets a renderer here, in the
     * same order; when adding a mob, keep the two lists in step.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each get() resolves a registry object when the event fires, so this method relies on
        // every listed entity type being registered before renderer registration.
        event.registerEntityRenderer(ModEntities.BRUTAL_ZOMBIE.get(), BrutalZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.GOLDEN_SKELETON.get(), GoldenSkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.INFERNAL_BLAZE.get(), InfernalBlazeRenderer::new);
        event.registerEntityRenderer(ModEntities.INFERNAL_WITHER_SKELETON.get(),
                InfernalWitherSkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.SUBZERO_STRAY.get(), SubzeroStrayRenderer::new);
        event.registerEntityRenderer(ModEntities.GIANT_SPIDER.get(), GiantSpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.TOXIC_CAVE_SPIDER.get(), ToxicCaveSpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.BRUTE_ENDERMAN.get(), BruteEndermanRenderer::new);
        event.registerEntityRenderer(ModEntities.BLASTING_CREEPER.get(), BlastingCreeperRenderer::new);
        // ViciousPhantomRenderer::new fits the factory shape because its constructor takes an
        // EntityRendererProvider.Context; inside it builds its PhantomModel from that context and
        // adds the eyes and charge layers.
        event.registerEntityRenderer(ModEntities.VICIOUS_PHANTOM.get(), ViciousPhantomRenderer::new);
        event.registerEntityRenderer(ModEntities.CORRUPTED_HUSK.get(), CorruptedHuskRenderer::new);
        event.registerEntityRenderer(ModEntities.DEEPLING_DROWNED.get(), DeeplingDrownedRenderer::new);
        event.registerEntityRenderer(ModEntities.OCCULT_WITCH.get(), OccultWitchRenderer::new);
        // The elder brute enderman's renderer comes from the boss package rather than a per-mob
        // package, but it is registered the same way as the other entries.
        event.registerEntityRenderer(ModEntities.ELDER_BRUTE_ENDERMAN.get(), ElderBruteEndermanRenderer::new);
    }

}
