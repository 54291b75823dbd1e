// Stand-in only: one running game, the integrated server with its flat world and one player, and
// the integrated client that shows it. Each tick the server ticks; then, as the game's entity
// tracker does, each server entity gets a client copy under the same id, and the copies take their
// entity's position and changed synced data; then the client runs its queued tasks (packets) and
// ticks its level.
package standin;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

public final class Game {
    private final Minecraft minecraft;
    private final IntegratedServer server;
    private final ServerLevel level;
    private final ClientLevel clientLevel;
    private final ServerPlayer player;

    Game(Minecraft minecraft, Difficulty difficulty) {
        this.minecraft = minecraft;
        this.server = new IntegratedServer(difficulty);
        this.level = server.m_129783_();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        this.clientLevel = new ClientLevel(difficulty);
        minecraft.f_91073_ = clientLevel;
        this.player = new ServerPlayer(server, level, new GameProfile(new UUID(0L, 1L), "Player"));
        level.m_8834_(player);
    }

    public IntegratedServer server() {
        return server;
    }

    public ServerLevel level() {
        return level;
    }

    public ClientLevel clientLevel() {
        return clientLevel;
    }

    public ServerPlayer player() {
        return player;
    }

    public void tick() {
        server.m_5705_(() -> true);
        trackEntities();
        minecraft.m_18699_();
        clientLevel.m_104804_();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** The client copy of a server entity, or null when it has none (yet). */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> T clientCopy(T entity) {
        Entity copy = clientLevel.m_6815_(entity.m_19879_());
        return copy != null && copy.getClass() == entity.getClass() ? (T) copy : null;
    }

    private void trackEntities() {
        List<Entity> tracked = level.entities();
        for (Entity copy : clientLevel.entities()) {
            Entity original = level.m_6815_(copy.m_19879_());
            if (original == null || original.m_213877_()) {
                clientLevel.m_171642_(copy.m_19879_(), Entity.RemovalReason.DISCARDED);
            }
        }
        for (Entity entity : tracked) {
            Entity copy = clientLevel.m_6815_(entity.m_19879_());
            List<SynchedEntityData.DataValue<?>> changed = entity.m_20088_().m_135378_();
            if (copy == null) {
                copy = entity.m_6095_().m_20615_(clientLevel);
                if (copy == null) {
                    continue;
                }
                clientLevel.m_104627_(entity.m_19879_(), copy);
                changed = entity.m_20088_().m_252804_();
            }
            copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
            if (changed != null) {
                copy.m_20088_().m_135356_(changed);
            }
        }
    }
}
