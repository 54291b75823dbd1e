// Stand-in for the game's server level: its players and entities, the particles it sends, and its tick.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import standin.LevelLog;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, Difficulty difficulty) {
        super(false, difficulty);
        this.server = server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public BlockPos m_220360_() {
        return new BlockPos(0, GROUND_TOP + 1, 0);
    }

    /** Adds the entity unless it is removed or its id is already in the level. */
    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entitiesById.containsKey(entity.m_19879_())) {
            return false;
        }
        entitiesById.put(entity.m_19879_(), entity);
        log().added(entity);
        return true;
    }

    public void m_8834_(ServerPlayer player) {
        m_7967_(player);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return m_8795_(player -> true);
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate) {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).filter(predicate).toList();
    }

    /** Records the particles and returns the number of players they are sent to. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        log().particles(new LevelLog.Particles(type, x, y, z, count, xDist, yDist, zDist, speed));
        return m_6907_().size();
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        tickEntities();
    }
}
