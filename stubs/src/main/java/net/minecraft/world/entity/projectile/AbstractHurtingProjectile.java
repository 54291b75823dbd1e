// Stand-in for the game's powered projectile: its acceleration, a tenth of the given direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                        double xPower, double yPower, double zPower, Level level) {
        this(type, level);
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        this.m_5602_(shooter);
        Vec3 power = new Vec3(xPower, yPower, zPower).m_82541_().m_82490_(0.1D);
        this.f_36813_ = power.f_82479_;
        this.f_36814_ = power.f_82480_;
        this.f_36815_ = power.f_82481_;
    }
}
