// Stand-in for the game's phantom: its size.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.level.Level;

public class Phantom extends FlyingMob implements Enemy {
    private int size;

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    /**
     * Only stores size; the game also sets attack damage to 6 plus size.
     */
    public void m_33108_(int size) {
        this.size = Math.max(0, Math.min(64, size));
    }

    public int m_33172_() {
        return size;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }
}
