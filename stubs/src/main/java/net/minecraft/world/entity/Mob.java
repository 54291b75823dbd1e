// Stand-in for the game's mob: target, spawn finalizing, ambient sound and the stand-in's plain
// goals. A mob that is an Enemy and has no target takes the nearest player in survival within its
// follow range; with its target within 2 blocks it calls m_7327_ once every 20 ticks, and a
// RangedAttackMob with its target within 16 blocks calls m_6504_ once every 40 ticks. Mobs do not
// walk by themselves.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;
    @Nullable
    private LivingEntity target;
    private int ambientSoundTime;
    private int attackCooldown;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return groupData;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) {
    }

    /** Hits the target with this mob's attack damage. */
    @Override
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    // ---- ambient sound ----

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            m_8032_();
        }
    }

    public int m_8132_() {
        return 40;
    }

    // ---- the stand-in's plain goals ----

    @Override
    protected final void m_6140_() {
        if (this instanceof Enemy) {
            if (target != null && (!target.m_6084_() || target.m_9236_() != m_9236_())) {
                m_6710_(null);
            }
            if (target == null) {
                Player player = nearestSurvivalPlayer();
                if (player != null) {
                    m_6710_(player);
                }
            }
            if (attackCooldown > 0) {
                attackCooldown--;
            }
            if (target != null && attackCooldown <= 0) {
                if (this instanceof RangedAttackMob ranged) {
                    if (m_20270_(target) <= 16.0F) {
                        ranged.m_6504_(target, 1.0F);
                        attackCooldown = 40;
                    }
                } else if (m_20270_(target) <= 2.0F) {
                    m_7327_(target);
                    attackCooldown = 20;
                }
            }
        }
        m_8024_();
    }

    @Nullable
    private Player nearestSurvivalPlayer() {
        double range = m_21204_().m_22171_(Attributes.f_22277_) ? m_21133_(Attributes.f_22277_) : 16.0D;
        return m_9236_().m_5788_(m_20185_(), m_20186_(), m_20189_(), range,
                entity -> !((Player) entity).m_7500_() && !entity.m_5833_());
    }

    protected void m_8024_() {
    }
}
