/*
 * Declares, through Forge's DeferredRegister, the fourteen custom monster entity types of the
 * advanced_mobs namespace. Each type is built lazily by a supplier that chains builder calls on a
 * constructor reference. Each public RegistryObject field is the handle other code uses to reach
 * its type, as ModItems does for its spawn eggs. A handle only resolves after the deferred
 * register has been attached to a mod event bus and the entity registry event has run. Every entry
 * repeats the same chain and differs only in its two float arguments, its integer argument and
 * whether m_20719_ is called.
 */
package com.jalnevex.advanced_mobs.init;

import com.jalnevex.advanced_mobs.entity.blasting_creeper.BlastingCreeper;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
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
 * Holds only static fields and is never instantiated; loading the class creates the RegistryObject
 * handles but not the entity types, which are built when the registry event runs the suppliers.
 */
public class ModEntities {

    /**
     * Shared by every field below. The namespace string here matches the one in each
     * ResourceLocation and in ModItems, so registry keys such as advanced_mobs:brutal_zombie line
     * up with the strings passed to m_20712_. Registering two entries under the same name in this
     * register throws.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "advanced_mobs");

    /**
     * The second float is written as a product, 1.95f * 1.2f, which is about 2.34f, the same value
     * CORRUPTED_HUSK uses. The string given to m_20712_ comes from ResourceLocation.toString,
     * which joins namespace and path with a colon to give "advanced_mobs:brutal_zombie", identical
     * to this entry's registry key.
     */
    public static final RegistryObject<EntityType<BrutalZombie>> BRUTAL_ZOMBIE =
        ENTITIES.register("brutal_zombie",
                () -> EntityType.Builder.m_20704_(BrutalZombie::new, MobCategory.MONSTER)
                        .m_20699_(0.72f, 1.95f * 1.2f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "brutal_zombie").toString()));

    /**
     * GOLDEN_SKELETON and SUBZERO_STRAY pass identical arguments, 0.72f and 2.388f, but each is a
     * separate literal, so editing one leaves the other unchanged.
     */
    public static final RegistryObject<EntityType<GoldenSkeleton>> GOLDEN_SKELETON =
        ENTITIES.register("golden_skeleton",
                () -> EntityType.Builder.m_20704_(GoldenSkeleton::new, MobCategory.MONSTER)
                        .m_20699_(0.72f, 2.388f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "golden_skeleton").toString()));

    /**
     * One of only three entries, with INFERNAL_WITHER_SKELETON and ELDER_BRUTE_ENDERMAN, whose
     * chain adds m_20719_ before m_20712_.
     */
    public static final RegistryObject<EntityType<InfernalBlaze>> INFERNAL_BLAZE =
        ENTITIES.register("infernal_blaze",
                () -> EntityType.Builder.m_20704_(InfernalBlaze::new, MobCategory.MONSTER)
                        .m_20699_(0.72f, 2.16f)
                        .m_20702_(8)
                        .m_20719_()
                        .m_20712_(new ResourceLocation("advanced_mobs", "infernal_blaze").toString()));

    /**
     * The first float, 0.7f * 1.2f, is about 0.84f, so it is the only product in the first
     * position that is scaled up from 0.7f by a fifth.
     */
    public static final RegistryObject<EntityType<InfernalWitherSkeleton>> INFERNAL_WITHER_SKELETON =
        ENTITIES.register("infernal_wither_skeleton",
                () -> EntityType.Builder.m_20704_(InfernalWitherSkeleton::new, MobCategory.MONSTER)
                        .m_20699_(0.7f * 1.2f, 2.88f)
                        .m_20702_(8)
                        .m_20719_()
                        .m_20712_(new ResourceLocation("advanced_mobs", "infernal_wither_skeleton").toString()));

    public static final RegistryObject<EntityType<SubzeroStray>> SUBZERO_STRAY =
        ENTITIES.register("subzero_stray",
                () -> EntityType.Builder.m_20704_(SubzeroStray::new, MobCategory.MONSTER)
                        .m_20699_(0.72f, 2.388f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "subzero_stray").toString()));

    /**
     * One of three entries, with TOXIC_CAVE_SPIDER and VICIOUS_PHANTOM, whose first float is
     * larger than the second: 2.1f against 0.9f * 1.5f, which is about 1.35f.
     */
    public static final RegistryObject<EntityType<GiantSpider>> GIANT_SPIDER =
        ENTITIES.register("giant_spider",
                () -> EntityType.Builder.m_20704_(GiantSpider::new, MobCategory.MONSTER)
                        .m_20699_(2.1f, 0.9f * 1.5f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "giant_spider").toString()));

    /**
     * 0.7f * 1.3f is about 0.91f, larger than the second value, 0.65f.
     */
    public static final RegistryObject<EntityType<ToxicCaveSpider>> TOXIC_CAVE_SPIDER =
        ENTITIES.register("toxic_cave_spider",
                () -> EntityType.Builder.m_20704_(ToxicCaveSpider::new, MobCategory.MONSTER)
                        .m_20699_(0.7f * 1.3f, 0.65f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "toxic_cave_spider").toString()));

    /**
     * Both floats are scaled: 0.6f * 1.5f is about 0.9f and 2.9f * 0.85f is about 2.465f, so this
     * second value is lower than the one ELDER_BRUTE_ENDERMAN derives from the same 2.9f.
     */
    public static final RegistryObject<EntityType<BruteEnderman>> BRUTE_ENDERMAN =
        ENTITIES.register("brute_enderman",
                () -> EntityType.Builder.m_20704_(BruteEnderman::new, MobCategory.MONSTER)
                        .m_20699_(0.6f * 1.5f, 2.9f * 0.85f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "brute_enderman").toString()));

    /**
     * Its first float, 0.69f, is the same literal OCCULT_WITCH uses.
     */
    public static final RegistryObject<EntityType<BlastingCreeper>> BLASTING_CREEPER =
        ENTITIES.register("blasting_creeper",
                () -> EntityType.Builder.m_20704_(BlastingCreeper::new, MobCategory.MONSTER)
                        .m_20699_(0.69f, 1.955f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "blasting_creeper").toString()));

    public static final RegistryObject<EntityType<ViciousPhantom>> VICIOUS_PHANTOM =
        ENTITIES.register("vicious_phantom",
                () -> EntityType.Builder.m_20704_(ViciousPhantom::new, MobCategory.MONSTER)
                        .m_20699_(1.8f, 1.5f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "vicious_phantom").toString()));

    public static final RegistryObject<EntityType<CorruptedHusk>> CORRUPTED_HUSK =
        ENTITIES.register("corrupted_husk",
                () -> EntityType.Builder.m_20704_(CorruptedHusk::new, MobCategory.MONSTER)
                        .m_20699_(0.72f, 1.95f * 1.2f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "corrupted_husk").toString()));

    public static final RegistryObject<EntityType<DeeplingDrowned>> DEEPLING_DROWNED =
        ENTITIES.register("deepling_drowned",
                () -> EntityType.Builder.m_20704_(DeeplingDrowned::new, MobCategory.MONSTER)
                        .m_20699_(0.75f, 2.4375f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "deepling_drowned").toString()));

    public static final RegistryObject<EntityType<OccultWitch>> OCCULT_WITCH =
        ENTITIES.register("occult_witch",
                () -> EntityType.Builder.m_20704_(OccultWitch::new, MobCategory.MONSTER)
                        .m_20699_(0.69f, 2.2425f)
                        .m_20702_(8)
                        .m_20712_(new ResourceLocation("advanced_mobs", "occult_witch").toString()));

    /**
     * The only entry whose integer argument is 14 rather than 8. It also calls m_20719_, and its
     * second float, 2.9f * 1.2f, is about 3.48f, the largest second value in this class.
     */
    public static final RegistryObject<EntityType<ElderBruteEnderman>> ELDER_BRUTE_ENDERMAN =
        ENTITIES.register("elder_brute_enderman",
                () -> EntityType.Builder.m_20704_(ElderBruteEnderman::new, MobCategory.MONSTER)
                        .m_20699_(1.2f, 2.9f * 1.2f)
                        .m_20702_(14)
                        .m_20719_()
                        .m_20712_(new ResourceLocation("advanced_mobs", "elder_brute_enderman").toString()));
}
