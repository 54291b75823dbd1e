// Stand-in for the game's arrow: the effects it carries.
package net.minecraft.world.entity.projectile;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final Set<MobEffectInstance> effects = new LinkedHashSet<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.f_20548_, shooter, level);
    }

    /**
     * Equal-valued effects are kept twice here, because this stub's MobEffectInstance lacks the
     * game's value equals.
     */
    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    /** Stand-in: the effects the arrow carries. */
    public Set<MobEffectInstance> effects() {
        return Collections.unmodifiableSet(effects);
    }
}
