// Stand-in for the game's server boss bar: its players, who see it while it is visible.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * Changing the name or progress sends nothing to players here, whereas the game's class overrides
 * those setters to send update packets.
 */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        if (players.add(player) && visible) {
            player.showBossEvent(this, true);
        }
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player) && visible) {
            player.showBossEvent(this, false);
        }
    }

    public void m_7706_() {
        for (ServerPlayer player : Set.copyOf(players)) {
            m_6539_(player);
        }
    }

    public void m_8321_(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
            players.forEach(player -> player.showBossEvent(this, visible));
        }
    }

    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableSet(players);
    }
}
