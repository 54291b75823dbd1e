/*
 * Builds the attribute sets for the mod's fourteen custom entity types and hands them to Forge
 * while entity attributes are being created. registerEntityAttributes computes one scale factor
 * and passes it to a private factory per type. Each factory starts from a base builder and
 * overrides a fixed group of attributes with base numbers multiplied by that factor. The handler
 * then finishes each builder with m_22265_ and puts the result into the event. The factories share
 * no state; the scale argument is their only common input.
 */
package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeper;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
import com.jalnevex.advanced_mobs.entity.brute_enderman.BruteEnderman;
import com.jalnevex.advanced_mobs.entity.corrupted_husk.CorruptedHusk;
import com.jalnevex.advanced_mobs.entity.deepling_drowned.DeeplingDrowned;
import com.jalnevex.advanced_mobs.entity.vicious_phantom.ViciousPhantom;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.jalnevex.advanced_mobs.util.AttributeScaler;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * EntityAttributeCreationEvent is a mod-bus event, so the subscription must target the MOD bus. On
 * the default bus this handler would never be called and the custom types would get no attributes.
 */
@Mod.EventBusSubscriber(modid = "advanced_mobs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonModEventSubscriber {

    @SubscribeEvent
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // The factor is always taken for Difficulty.HARD, not for any world's current setting.
        // Attributes are built once at load, before a world exists, so every world gets the same
        // scaled values whatever its difficulty.
        float scaleFactor = AttributeScaler.DifficultyScaler.getScaleForDifficulty(Difficulty.HARD);

        // Register all our custom mobs
        event.put(ModEntities.BRUTAL_ZOMBIE.get(), createScaledZombieAttributes(scaleFactor).m_22265_());
        // Each put pairs a ModEntities type with its finished supplier. A type left out of this
        // list would have no attributes registered.
        event.put(ModEntities.GOLDEN_SKELETON.get(), createScaledSkeletonAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.INFERNAL_BLAZE.get(), createScaledBlazeAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.INFERNAL_WITHER_SKELETON.get(), createScaledWitherSkeletonAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.SUBZERO_STRAY.get(), createScaledStrayAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.GIANT_SPIDER.get(), createScaledSpiderAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.TOXIC_CAVE_SPIDER.get(), createScaledCaveSpiderAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.BRUTE_ENDERMAN.get(), createScaledBruteEndermanAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.BLASTING_CREEPER.get(), createScaledBlastingCreeperAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.VICIOUS_PHANTOM.get(), createScaledViciousPhantomAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.CORRUPTED_HUSK.get(), createScaledCorruptedHuskAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.DEEPLING_DROWNED.get(), createScaledDeeplingDrownedAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.OCCULT_WITCH.get(), createScaledWitchAttributes(scaleFactor).m_22265_());
        event.put(ModEntities.ELDER_BRUTE_ENDERMAN.get(), createScaledElderBruteEndermanAttributes(scaleFactor).m_22265_());
    }

    /**
     * Every factory follows one pattern: a base builder from a static factory, then m_22268_ calls
     * that set values on top of it, so these numbers override the base builder's values for the
     * same attributes. Worked example with a scale of 1.5: 20.0 becomes 30.0, 3.0 becomes 4.5 and
     * 2.0 becomes 3.0. A 0.0 entry stays 0.0 for any scale, so those attributes are pinned at
     * zero.
     */
    private static AttributeSupplier.Builder createScaledZombieAttributes(float scale) {
        // The float scale is widened to double in each product, so float rounding carries through.
        // For example, 1.1f is 1.10000002384…, which makes 20.0D * scale about 22.0000005 rather
        // than exactly 22.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 3.0D * scale)
                .m_22268_(Attributes.f_22284_, 2.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    private static AttributeSupplier.Builder createScaledSkeletonAttributes(float scale) {
        return Skeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 2.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    private static AttributeSupplier.Builder createScaledBlazeAttributes(float scale) {
        return Blaze.m_32238_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 6.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    private static AttributeSupplier.Builder createScaledWitherSkeletonAttributes(float scale) {
        return WitherSkeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 4.0D * scale)
                .m_22268_(Attributes.f_22284_, 2.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    private static AttributeSupplier.Builder createScaledStrayAttributes(float scale) {
        return Stray.m_32166_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 3.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    /**
     * The first value starts from 16.0 here instead of the 20.0 used by most factories.
     */
    private static AttributeSupplier.Builder createScaledSpiderAttributes(float scale) {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 16.0D * scale)
                .m_22268_(Attributes.f_22281_, 2.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    /**
     * The first value starts from 12.0, the lowest base in this file.
     */
    private static AttributeSupplier.Builder createScaledCaveSpiderAttributes(float scale) {
        return CaveSpider.m_33815_()
                .m_22268_(Attributes.f_22276_, 12.0D * scale)
                .m_22268_(Attributes.f_22281_, 2.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    /**
     * Unlike the earlier factories, the last attribute here is non-zero, so it scales too. With a
     * scale of 1.5, 0.30 becomes 0.45 and the first value 40.0 becomes 60.0.
     */
    private static AttributeSupplier.Builder createScaledBruteEndermanAttributes(float scale) {
        return BruteEnderman.m_32541_()
                .m_22268_(Attributes.f_22276_, 40.0D * scale)
                .m_22268_(Attributes.f_22281_, 7.0D * scale)
                .m_22268_(Attributes.f_22284_, 2.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.30D * scale);
    }

    /**
     * There is no f_22281_ override here, so that attribute keeps whatever m_32318_ supplies, if
     * anything, and is not multiplied by the scale.
     */
    private static AttributeSupplier.Builder createScaledBlastingCreeperAttributes(float scale) {
        return BlastingCreeper.m_32318_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    /**
     * The base builder comes from the mod's own ViciousPhantom.createAttributes rather than an
     * inherited static factory. Any values it sets for these five attributes are replaced below.
     */
    private static AttributeSupplier.Builder createScaledViciousPhantomAttributes(float scale) {
        return ViciousPhantom.createAttributes()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 6.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    private static AttributeSupplier.Builder createScaledCorruptedHuskAttributes(float scale) {
        return CorruptedHusk.m_34328_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 3.0D * scale)
                .m_22268_(Attributes.f_22284_, 2.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    private static AttributeSupplier.Builder createScaledDeeplingDrownedAttributes(float scale) {
        return DeeplingDrowned.m_34328_()
                .m_22268_(Attributes.f_22276_, 20.0D * scale)
                .m_22268_(Attributes.f_22281_, 3.0D * scale)
                .m_22268_(Attributes.f_22284_, 2.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    /**
     * Like the creeper, this builder does not override f_22281_. Its first value starts from 26.0.
     */
    private static AttributeSupplier.Builder createScaledWitchAttributes(float scale) {
        return Witch.m_34155_()
                .m_22268_(Attributes.f_22276_, 26.0D * scale)
                .m_22268_(Attributes.f_22284_, 0.0D * scale)
                .m_22268_(Attributes.f_22285_, 0.0D * scale)
                .m_22268_(Attributes.f_22278_, 0.0D * scale);
    }

    /**
     * This builder has the largest base numbers, and all five overridden attributes are non-zero,
     * so every one of them grows with the scale. With a scale of 1.5 they become 300.0, 10.5, 6.0,
     * 3.0 and 0.375.
     */
    private static AttributeSupplier.Builder createScaledElderBruteEndermanAttributes(float scale) {
        return ElderBruteEnderman.m_32541_()
                .m_22268_(Attributes.f_22276_, 200.0D * scale)
                .m_22268_(Attributes.f_22281_, 7.0D * scale)    // Base attack damage
                .m_22268_(Attributes.f_22284_, 4.0D * scale)    // Base armor value
                .m_22268_(Attributes.f_22285_, 2.0D * scale)    // Base armor toughness
                .m_22268_(Attributes.f_22278_, 0.25D * scale);  // Base knockback resistance
    }
}
