package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeper;
import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeperRenderer;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombieRenderer;
import com.jalnevex.advanced_mobs.entity.brute_enderman.BruteEnderman;
import com.jalnevex.advanced_mobs.entity.brute_enderman.BruteEndermanRenderer;
import com.jalnevex.advanced_mobs.entity.corrupted_husk.CorruptedHusk;
import com.jalnevex.advanced_mobs.entity.corrupted_husk.CorruptedHuskRenderer;
import com.jalnevex.advanced_mobs.entity.deepling_drowned.DeeplingDrowned;
import com.jalnevex.advanced_mobs.entity.deepling_drowned.DeeplingDrownedRenderer;
import com.jalnevex.advanced_mobs.entity.giant_spider.GiantSpiderRenderer;
import com.jalnevex.advanced_mobs.entity.golden_skeleton.GoldenSkeletonRenderer;
import com.jalnevex.advanced_mobs.entity.infernal_blaze.InfernalBlazeRenderer;
import com.jalnevex.advanced_mobs.entity.infernal_wither_skeleton.InfernalWitherSkeletonRenderer;
import com.jalnevex.advanced_mobs.entity.occult_witch.OccultWitchRenderer;
import com.jalnevex.advanced_mobs.entity.subzero_stray.SubzeroStrayRenderer;
import com.jalnevex.advanced_mobs.entity.toxic_cave_spider.ToxicCaveSpiderRenderer;
import com.jalnevex.advanced_mobs.entity.vicious_phantom.ViciousPhantom;
import com.jalnevex.advanced_mobs.entity.vicious_phantom.ViciousPhantomRenderer;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * With value = Dist.CLIENT, every handler in this class is registered only on the client
 * distribution.
 */
@Mod.EventBusSubscriber(modid = "advanced_mobs", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEventSubscriber {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    /**
     * Each type is put once; only the vicious phantom uses its own builder, with the 6.0, 0.35,
     * 64.0 and 24.0 overrides, and the rest reuse the listed builders.
     */
    @SubscribeEvent
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.BRUTAL_ZOMBIE.get(), Zombie.m_34328_().m_22265_());
        event.put(ModEntities.GOLDEN_SKELETON.get(), Skeleton.m_32166_().m_22265_());
        event.put(ModEntities.INFERNAL_BLAZE.get(), Blaze.m_32238_().m_22265_());
        event.put(ModEntities.INFERNAL_WITHER_SKELETON.get(),
                WitherSkeleton.m_32166_().m_22265_());
        event.put(ModEntities.SUBZERO_STRAY.get(), Stray.m_32166_().m_22265_());
        event.put(ModEntities.GIANT_SPIDER.get(), Spider.m_33815_().m_22265_());
        event.put(ModEntities.TOXIC_CAVE_SPIDER.get(), CaveSpider.m_33815_().m_22265_());
        event.put(ModEntities.BRUTE_ENDERMAN.get(), BruteEnderman.m_32541_().m_22265_());
        event.put(ModEntities.BLASTING_CREEPER.get(), BlastingCreeper.m_32318_().m_22265_());
        event.put(ModEntities.VICIOUS_PHANTOM.get(), ViciousPhantom.createAttributes().m_22265_());
        // 在事件监听器中注册属性
        event.put(ModEntities.CORRUPTED_HUSK.get(), CorruptedHusk.m_34328_().m_22265_());
        event.put(ModEntities.DEEPLING_DROWNED.get(), DeeplingDrowned.m_34328_().m_22265_());
        event.put(ModEntities.OCCULT_WITCH.get(), Witch.m_34155_().m_22265_());
    }

    /**
     * Every type given attributes above also gets a renderer here, in the same order; when adding
     * a mob, keep the two lists in step.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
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
        event.registerEntityRenderer(ModEntities.VICIOUS_PHANTOM.get(), ViciousPhantomRenderer::new);
        event.registerEntityRenderer(ModEntities.CORRUPTED_HUSK.get(), CorruptedHuskRenderer::new);
        event.registerEntityRenderer(ModEntities.DEEPLING_DROWNED.get(), DeeplingDrownedRenderer::new);
        event.registerEntityRenderer(ModEntities.OCCULT_WITCH.get(), OccultWitchRenderer::new);
    }

}
