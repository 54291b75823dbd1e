// Stand-in for the game's lingering effect cloud: its settings and effects. Its growth, shrinking
// and effects on entities inside it are not simulated.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius = 3.0F;
    private int duration = 600;
    private int waitTime = 20;
    private float radiusOnUse;
    private float radiusPerTick;
    private int color;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.f_20476_, level);
        this.m_6034_(x, y, z);
    }

    public void m_19712_(float radius) {
        this.radius = radius;
    }

    public float m_19743_() {
        return radius;
    }

    public void m_19732_(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public float m_146787_() {
        return radiusOnUse;
    }

    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    public int m_146790_() {
        return waitTime;
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public int m_19748_() {
        return duration;
    }

    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public float m_146788_() {
        return radiusPerTick;
    }

    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    /** Stand-in: the effects the cloud carries. */
    public List<MobEffectInstance> effects() {
        return Collections.unmodifiableList(effects);
    }

    public void m_19714_(int color) {
        this.color = color;
    }

    public int m_19744_() {
        return color;
    }

    /**
     * Minecraft defines synced radius and colour data here, while this stub defines nothing.
     */
    @Override
    protected void m_8097_() {
    }

    /**
     * Saving and loading keep none of the cloud's radius, timings or effects here, while Minecraft
     * writes and reads them in these two methods.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
