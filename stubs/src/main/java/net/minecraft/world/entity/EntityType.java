// Stand-in for the game's entity type: a factory, a category, a size and a few flags. The game's
// own types that the mod uses or creates are here, registered under the minecraft namespace.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<AreaEffectCloud> f_20476_ = m_20634_("area_effect_cloud", Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20719_().m_20699_(6.0F, 0.5F));
    public static final EntityType<Arrow> f_20548_ = m_20634_("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<EnderMan> f_20566_ = m_20634_("enderman", Builder.m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<Husk> f_20458_ = m_20634_("husk", Builder.m_20704_(Husk::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<ItemEntity> f_20461_ = m_20634_("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<LightningBolt> f_20465_ = m_20634_("lightning_bolt", Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    public static final EntityType<SmallFireball> f_20527_ = m_20634_("small_fireball", Builder.<SmallFireball>m_20704_(SmallFireball::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
    public static final EntityType<Spider> f_20479_ = m_20634_("spider", Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F));
    public static final EntityType<ThrownTrident> f_20487_ = m_20634_("trident", Builder.<ThrownTrident>m_20704_(ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<WitherSkull> f_20498_ = m_20634_("wither_skull", Builder.<WitherSkull>m_20704_(WitherSkull::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
    public static final EntityType<Zombie> f_20501_ = m_20634_("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Player> f_20532_ = m_20634_("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    @Nullable
    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    /**
     * The category and the tracking range are dropped here, while Minecraft keeps both on the
     * type.
     */
    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, int clientTrackingRange) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> m_20634_(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** A new entity of this type in the level, or null for a type the game does not create this way. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** Creates the entity at the block, finalizes it for the spawn type and adds it to the level. */
    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = m_20615_(level);
        if (entity == null) {
            return null;
        }
        // Yaw is not wrapped into the -180 to 180 range here, and a mob's head and body yaw are
        // not set as they are in Minecraft.
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            // After finalizing, the mob plays no ambient sound here, as it does in Minecraft.
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), spawnType, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public boolean m_20672_() {
        return fireImmune;
    }

    public String m_20675_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "entity.unregistered_sadface" : "entity." + key.m_135827_() + "." + key.m_135815_();
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "unregistered" : key.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        @Nullable
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>(null, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20719_() {
            fireImmune = true;
            return this;
        }

        /** Every entity is tracked by the stand-in's one client, so the range is not kept. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String key) {
            return new EntityType<>(factory, category, dimensions, fireImmune, 5);
        }
    }
}
