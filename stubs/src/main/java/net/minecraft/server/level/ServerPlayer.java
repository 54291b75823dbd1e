// Stand-in for the game's server-side player: a game mode, and the boss bars its client shows.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final Set<ServerBossEvent> shownBossEvents = new LinkedHashSet<>();
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
    }

    public boolean m_143403_(GameType gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Stand-in: the boss bars this player's screen shows, as the boss event packets leave them. */
    public Set<ServerBossEvent> shownBossEvents() {
        return Collections.unmodifiableSet(shownBossEvents);
    }

    void showBossEvent(ServerBossEvent event, boolean shown) {
        if (shown) {
            shownBossEvents.add(event);
        } else {
            shownBossEvents.remove(event);
        }
    }
}
