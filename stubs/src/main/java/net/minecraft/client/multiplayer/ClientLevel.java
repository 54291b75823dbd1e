// Stand-in for the game's client level: the client copies of the server's entities, under the
// same ids, ticked as the client ticks them.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Difficulty difficulty) {
        super(true, difficulty);
    }

    public void m_104627_(int id, Entity entity) {
        entity.m_20234_(id);
        entitiesById.put(id, entity);
    }

    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity entity = entitiesById.remove(id);
        if (entity != null) {
            entity.m_142687_(reason);
        }
    }

    /** The client adds entities only as the server tells it to. */
    @Override
    public boolean m_7967_(Entity entity) {
        return false;
    }

    @Override
    public List<Player> m_6907_() {
        return entities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public void m_104804_() {
        tickEntities();
    }
}
