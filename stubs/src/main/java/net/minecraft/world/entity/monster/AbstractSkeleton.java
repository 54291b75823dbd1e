// Stand-in for the game's skeleton base: its ranged attack shoots one plain arrow at the target.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // Velocity is ignored and pitch fixed at 1; the game sets the arrow's damage from velocity
        // and randomises pitch.
        Arrow arrow = new Arrow(m_9236_(), this);
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20227_(1.0D / 3.0D) - arrow.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.6F, 14 - m_9236_().m_46791_().m_19028_() * 4);
        m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F);
        m_9236_().m_7967_(arrow);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }
}
