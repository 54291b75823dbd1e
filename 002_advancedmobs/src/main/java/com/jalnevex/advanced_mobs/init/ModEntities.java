/*
 * Sets up the mod's custom monster entity types in a deferred entity-type register under the
 * "advanced_mobs" namespace. Each field gives the register a name and a supplier that builds an
 * EntityType from the mob's constructor, MobCategory.MONSTER, a pair of float values, the integer
 * 8 and an id string. The register runs these suppliers during registry setup, not when this class
 * loads. The fields are RegistryObject handles, so other code, such as the spawn eggs in ModItems,
 * can hold them early but must not call get() before registration has finished.
 */
package com.jalnevex.advanced_mobs.init;

import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeper;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombie;
import com.jalnevex.advanced_mobs.entity.brute_enderman.BruteEnderman;
import com.jalnevex.advanced_mobs.entity.corrupted_husk.CorruptedHusk;
import com.jalnevex.advanced_mobs.entity.deepling_drowned.DeeplingDrowned;
import com.jalnevex.advanced_mobs.entity.giant_spider.GiantSpider;
import com.jalnevex.advanced_mobs.entity.golden_skeleton.GoldenSkeleton;
import com.jalnevex.advanced_mobs.entity.infernal_blaze.InfernalBlaze;
import com.jalnevex.advanced_mobs.entity.infernal_wither_skeleton.InfernalWitherSkeleton;
import com.jalnevex.advanced_mobs.entity.occult_witch.OccultWitch;
import com.jalnevex.advanced_mobs.entity.subzero_stray.SubzeroStray;
import com.jalnevex.advanced_mobs.entity.toxic_cave_spider.ToxicCaveSpider;
import com.jalnevex.advanced_mobs.entity.vicious_phantom.ViciousPhantom;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static handles and is never instantiated. A new mob needs a new field here that
 * passes a fresh name and builds its type inside the lambda, so nothing is created before the
 * register asks for it.
 */
public class ModEntities {

    /**
     * The namespace here must match the one in every id string below. For example, BRUTAL_ZOMBIE
     * registers "brutal_zombie", and its id becomes "advanced_mobs:brutal_zombie" through
     * ResourceLocation.toString(). Its float pair works out to 0.72 and 1.95 × 1.2 = 2.34. Names
     * must be unique within this register.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "advanced_mobs");

    // --------------------------- ADDITIONS ------------------------------

    public static final RegistryObject<EntityType<BrutalZombie>> BRUTAL_ZOMBIE = ENTITIES.register(
            "brutal_zombie", () -> EntityType.Builder.m_20704_(BrutalZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.72f, 1.95f * 1.2f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "brutal_zombie").toString())
    );

    /**
     * The float pair is 0.72 and 1.99 × 1.2 = 2.388, the same values SUBZERO_STRAY uses.
     */
    public static final RegistryObject<EntityType<GoldenSkeleton>> GOLDEN_SKELETON = ENTITIES.register(
            "golden_skeleton", () -> EntityType.Builder.m_20704_(GoldenSkeleton::new, MobCategory.MONSTER)
                    .m_20699_(0.72f, 1.99f * 1.2f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "golden_skeleton").toString()));

    /**
     * The float pair is 0.72 and 1.8 × 1.2 = 2.16. The extra m_20719_() call appears only here and
     * on INFERNAL_WITHER_SKELETON.
     */
    public static final RegistryObject<EntityType<InfernalBlaze>> INFERNAL_BLAZE = ENTITIES.register(
            "infernal_blaze", () -> EntityType.Builder.m_20704_(InfernalBlaze::new, MobCategory.MONSTER)
                    .m_20699_(0.72f, 1.8f * 1.2f)
                    .m_20702_(8)
                    .m_20719_()
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "infernal_blaze").toString())
    );

    /**
     * Both factors round to 1.2 in float, so the pair is about 0.84 and 2.4 × 1.2 = 2.88. The
     * chain also includes m_20719_().
     */
    public static final RegistryObject<EntityType<InfernalWitherSkeleton>> INFERNAL_WITHER_SKELETON = ENTITIES.register(
            "infernal_wither_skeleton", () -> EntityType.Builder.m_20704_(InfernalWitherSkeleton::new, MobCategory.MONSTER)
                    .m_20699_(0.7f * 1.199999988079071F, 2.4f * 1.2F)
                    .m_20702_(8)
                    .m_20719_()
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "infernal_wither_skeleton").toString())
    );

    /**
     * The values match GOLDEN_SKELETON exactly: 0.72 and 2.388.
     */
    public static final RegistryObject<EntityType<SubzeroStray>> SUBZERO_STRAY = ENTITIES.register(
            "subzero_stray", () -> EntityType.Builder.m_20704_(SubzeroStray::new, MobCategory.MONSTER)
                    .m_20699_(0.72f, 1.99f * 1.2f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "subzero_stray").toString()));

    /**
     * The pair is 0.9 × 2.333… ≈ 2.1 and 0.9 × 1.5 = 1.35. It is one of two entries, with
     * VICIOUS_PHANTOM, whose first value exceeds its second.
     */
    public static final RegistryObject<EntityType<GiantSpider>> GIANT_SPIDER = ENTITIES.register(
            "giant_spider", () -> EntityType.Builder.m_20704_(GiantSpider::new, MobCategory.MONSTER)
                    .m_20699_(0.9f * 2.333333333333333f, 0.9f * 1.5f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "giant_spider").toString()));

    /**
     * Both base values are scaled by the same 1.3, giving 0.91 and 0.65.
     */
    public static final RegistryObject<EntityType<ToxicCaveSpider>> TOXIC_CAVE_SPIDER = ENTITIES.register(
            "toxic_cave_spider", () -> EntityType.Builder.m_20704_(ToxicCaveSpider::new, MobCategory.MONSTER)
                    .m_20699_(0.7f * 1.3F, 0.5f * 1.3F)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "toxic_cave_spider").toString()));

    /**
     * The two base values get different factors: 0.6 × 1.5 = 0.9 and 2.9 × 0.85 = 2.465, so the
     * second value shrinks while the first grows.
     */
    public static final RegistryObject<EntityType<BruteEnderman>> BRUTE_ENDERMAN = ENTITIES.register(
            "brute_enderman", () -> EntityType.Builder.m_20704_(BruteEnderman::new, MobCategory.MONSTER)
                    .m_20699_(0.6f * 1.5f, 2.9f * 0.85f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "brute_enderman").toString()));

    /**
     * This is the only entry whose pair is written as plain literals, 0.69 and 1.955, with no
     * scaling factor.
     */
    public static final RegistryObject<EntityType<BlastingCreeper>> BLASTING_CREEPER = ENTITIES.register(
            "blasting_creeper", () -> EntityType.Builder.m_20704_(BlastingCreeper::new, MobCategory.MONSTER)
                    .m_20699_(0.69f, 1.955f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "blasting_creeper").toString()));

    /**
     * The pair is 0.9 × 1.2 = 1.08 and 0.5 × 1.2 = 0.6, so the first value is the larger one, as
     * with GIANT_SPIDER.
     */
    public static final RegistryObject<EntityType<ViciousPhantom>> VICIOUS_PHANTOM = ENTITIES.register(
            "vicious_phantom", () -> EntityType.Builder.m_20704_(ViciousPhantom::new, MobCategory.MONSTER)
                    .m_20699_(0.9f * 1.2f, 0.5f * 1.2f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "vicious_phantom").toString()));

    /**
     * Its values match BRUTAL_ZOMBIE: 0.72 and 1.95 × 1.2 = 2.34.
     */
    public static final RegistryObject<EntityType<CorruptedHusk>> CORRUPTED_HUSK = ENTITIES.register(
            "corrupted_husk", () -> EntityType.Builder.m_20704_(CorruptedHusk::new, MobCategory.MONSTER)
                    .m_20699_(0.72f, 1.95f * 1.2f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "corrupted_husk").toString())
    );

    /**
     * The second value uses 1.25 rather than 1.2, so the pair is 0.75 and 1.95 × 1.25 = 2.4375.
     */
    public static final RegistryObject<EntityType<DeeplingDrowned>> DEEPLING_DROWNED = ENTITIES.register(
            "deepling_drowned", () -> EntityType.Builder.m_20704_(DeeplingDrowned::new, MobCategory.MONSTER)
                    .m_20699_(0.75f, 1.95f * 1.25F)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "deepling_drowned").toString()));

    /**
     * The pair is 0.69 and 2.6 × 0.8625 = 2.2425.
     */
    public static final RegistryObject<EntityType<OccultWitch>> OCCULT_WITCH = ENTITIES.register(
            "occult_witch", () -> EntityType.Builder.m_20704_(OccultWitch::new, MobCategory.MONSTER)
                    .m_20699_(0.69f, 2.6f * 0.8625f)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("advanced_mobs", "occult_witch").toString()));

}
