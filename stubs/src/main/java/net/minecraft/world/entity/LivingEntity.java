// Stand-in for the game's living entity: attributes, health, effects, damage with Forge's events,
// death, and the hurt and death sounds. Armour, absorption, knockback and the hurt cooldown are not
// simulated: a hit takes the amount that the Forge events leave.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    protected boolean f_20890_;
    public int f_20919_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    // ---- attributes and health ----

    public AttributeMap m_21204_() {
        return attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- effects ----

    public final boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!m_7301_(effect)) {
            return false;
        }
        // Minecraft also posts Forge's effect-added event and applies the effect's attribute
        // modifiers when an effect is added or updated, and neither happens here.
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return current.m_19558_(effect);
    }

    public boolean m_7301_(MobEffectInstance effect) {
        // This always returns true here, while Minecraft refuses regeneration and poison for
        // undead mobs.
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    protected void m_21217_() {
        Iterator<MobEffectInstance> iterator = activeEffects.values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().m_19552_(this, () -> { })) {
                iterator.remove();
            }
        }
    }

    // ---- ticking and death ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }

    @Override
    public void m_6075_() {
        // Air is not used up underwater here, so there is no drowning and no suffocation in walls,
        // unlike Minecraft.
        super.m_6075_();
        if (!m_9236_().f_46443_) {
            m_21217_();
        }
        if (m_21224_()) {
            m_6153_();
        }
    }

    public void m_8107_() {
        if (!m_9236_().f_46443_) {
            m_6140_();
        }
    }

    protected void m_6140_() {
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    // ---- damage ----

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!ForgeHooks.onLivingAttack(this, source, amount)) {
            return false;
        }
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        m_6475_(source, amount);
        if (m_21224_()) {
            // No totem of undying is checked before the death sound and death, unlike Minecraft.
            SoundEvent deathSound = m_5592_();
            if (deathSound != null) {
                m_5496_(deathSound, m_6121_(), m_6100_());
            }
            m_6667_(source);
        } else {
            m_6677_(source);
        }
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0.0F) {
            return;
        }
        amount = ForgeHooks.onLivingDamage(this, source, amount);
        if (amount != 0.0F) {
            m_21153_(m_21223_() - amount);
        }
    }

    public void m_6667_(DamageSource source) {
        if (ForgeHooks.onLivingDeath(this, source)) {
            return;
        }
        // Only the dead flag is set here; Minecraft also drops loot and credits the killer.
        if (!m_213877_() && !f_20890_) {
            f_20890_ = true;
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // There is no Forge fall event, no jump boost reduction and no fall sound here; a fall of
        // 10 with multiplier 1 passes 7 to m_14167_.
        int damage = Mth.m_14167_((fallDistance - 3.0F) * multiplier);
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    public boolean m_7327_(Entity target) {
        return false;
    }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected void m_6677_(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    protected float m_6121_() {
        return 1.0F;
    }

    /** The stand-in's voice pitch is a plain 1.0, with no random spread. */
    public float m_6100_() {
        return 1.0F;
    }

    public boolean m_6040_() {
        return false;
    }

    // ---- sight and teleport ----

    /** True when no solid block stands on the line between the two entities' eyes. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        double distance = Math.sqrt(from.m_82557_(to));
        if (distance > 128.0D) {
            return false;
        }
        int steps = (int) Math.ceil(distance / 0.25D);
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            // Whole solid blocks, sampled every quarter block, block sight here, while Minecraft
            // ray-traces collision shapes.
            if (m_9236_().m_8055_(BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_)).m_280296_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves to the given x and z, on the first solid block found going down from the given y, if
     * the two blocks there are free; returns whether it moved.
     */
    public boolean m_20984_(double x, double y, double z, boolean broadcastTeleport) {
        Level level = m_9236_();
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        while (pos.m_123342_() > level.m_141937_() && !level.m_8055_(pos.m_7495_()).m_280296_()) {
            pos = pos.m_7495_();
        }
        BlockState ground = level.m_8055_(pos.m_7495_());
        // Only these two cells are checked here, while Minecraft also requires the whole box to be
        // free of collisions and liquids.
        if (!ground.m_280296_() || level.m_8055_(pos).m_280296_() || level.m_8055_(pos.m_7494_()).m_280296_()) {
            return false;
        }
        m_6021_(x, pos.m_123342_(), z);
        return true;
    }

    // ---- saving ----

    @Override
    public void m_7380_(CompoundTag tag) {
        // Active effects are neither saved nor loaded here, unlike Minecraft.
        tag.m_128350_("Health", health);
        tag.m_128365_("Attributes", attributes.m_22180_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Attributes")) {
            attributes.m_22168_(tag.m_128469_("Attributes"));
        }
        if (tag.m_128441_("Health")) {
            health = tag.m_128457_("Health");
        }
    }
}
