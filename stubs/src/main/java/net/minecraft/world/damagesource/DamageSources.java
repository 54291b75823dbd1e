// Stand-in for the game's damage source factory: the sources the mod and the stand-in use.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final ResourceKey<DamageType> IN_FIRE = DamageTypes.key("in_fire");
    private static final ResourceKey<DamageType> LIGHTNING_BOLT = DamageTypes.key("lightning_bolt");
    private static final ResourceKey<DamageType> GENERIC = DamageTypes.key("generic");
    private static final ResourceKey<DamageType> FREEZE = DamageTypes.key("freeze");
    private static final ResourceKey<DamageType> MOB_ATTACK = DamageTypes.key("mob_attack");
    /**
     * This stub keys it as player, while the game's key for this type is player_attack and only
     * its message id is player.
     */
    private static final ResourceKey<DamageType> PLAYER_ATTACK = DamageTypes.key("player");
    private static final ResourceKey<DamageType> INDIRECT_MAGIC = DamageTypes.key("indirect_magic");

    /**
     * Each call here builds a new source, while the game's factory returns one cached source for
     * each type without an entity.
     */
    public DamageSource m_269387_() {
        return new DamageSource(IN_FIRE, null, null);
    }

    public DamageSource m_269548_() {
        return new DamageSource(LIGHTNING_BOLT, null, null);
    }

    public DamageSource m_269341_() {
        return new DamageSource(DamageTypes.f_268724_, null, null);
    }

    public DamageSource m_269264_() {
        return new DamageSource(GENERIC, null, null);
    }

    public DamageSource m_269109_() {
        return new DamageSource(FREEZE, null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    public DamageSource m_269104_(Entity source, @Nullable Entity indirectEntity) {
        return new DamageSource(INDIRECT_MAGIC, source, indirectEntity);
    }
}
