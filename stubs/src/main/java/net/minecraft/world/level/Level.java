// Stand-in for the game's level: a flat world (stone below y 0, air from y 0 up) whose changed
// blocks are kept, its entities by id, its difficulty, and a log of the sounds, particles,
// explosions and added entities it was asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.LevelLog;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final int GROUND_TOP = -1;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    protected final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final GameRules gameRules = new GameRules();
    private final LevelLog log = new LevelLog();
    private Difficulty difficulty;

    protected Level(boolean isClientSide, Difficulty difficulty) {
        this.f_46443_ = isClientSide;
        this.difficulty = difficulty;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Day time, inhabited time and moon brightness are all zero here; the game's level takes
        // them from its clock, the chunk and the moon phase.
        return new DifficultyInstance(difficulty, 0L, 0L, 0.0F);
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    /** Stand-in: the record of what this level was asked to do. */
    public LevelLog log() {
        return log;
    }

    // ---- blocks ----

    public int m_141937_() {
        // Fixed bottom of -64 and top of 320; the game's level takes both from its dimension type.
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (m_151570_(pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState changed = changedBlocks.get(pos);
        if (changed != null) {
            return changed;
        }
        return pos.m_123342_() <= GROUND_TOP ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    /**
     * The flags are ignored: the block is stored without the neighbour updates, client sync or
     * rerender that the game's flags control.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) {
            return false;
        }
        changedBlocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    // ---- entities ----

    @Nullable
    public Entity m_6815_(int id) {
        return entitiesById.get(id);
    }

    public abstract boolean m_7967_(Entity entity);

    /** Stand-in: every entity in the level, removed ones excluded. */
    public List<Entity> entities() {
        return entitiesById.values().stream().filter(entity -> !entity.m_213877_()).toList();
    }

    public abstract List<? extends Player> m_6907_();

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(area) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The nearest player that is not a spectator, within the distance (any distance when negative). */
    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        return m_5788_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, player -> !player.m_5833_());
    }

    /** The nearest living player that passes the predicate, within the distance (any distance when negative). */
    @Nullable
    public Player m_5788_(double x, double y, double z, double distance, @Nullable Predicate<Entity> predicate) {
        Player nearest = null;
        double best = -1.0D;
        for (Player player : m_6907_()) {
            if (!player.m_6084_() || (predicate != null && !predicate.test(player))) {
                continue;
            }
            double distanceSqr = player.m_20275_(x, y, z);
            if ((distance < 0.0D || distanceSqr < distance * distance) && (best == -1.0D || distanceSqr < best)) {
                best = distanceSqr;
                nearest = player;
            }
        }
        return nearest;
    }

    protected void tickEntities() {
        for (Entity entity : List.copyOf(entitiesById.values())) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entitiesById.values().removeIf(Entity::m_213877_);
    }

    // ---- what the game would play, draw or simulate ----

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only logs the sound; the game's level also plays it or sends it to nearby players other
        // than except.
        log.sound(new LevelLog.Sound(sound, source, x, y, z, volume, pitch));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        log.particles(new LevelLog.Particles(particle, x, y, z, 1, xSpeed, ySpeed, zSpeed, 0.0D));
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Only logs the blast; no entity is hurt and no block is broken, as the game's explosion
        // would do.
        log.explosion(new LevelLog.Explosion(source, x, y, z, radius, interaction));
        return new Explosion(this, source, x, y, z, radius);
    }

    @Override
    public void close() {
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
