// Stand-in for the game's sound events that the mod uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * This event gets a made-up id here rather than the game's id for this field.
     */
    public static final SoundEvent f_144201_ = register("unidentified.f_144201_");
    public static final SoundEvent f_11774_ = register("block.bubble_column.upwards_ambient");
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_11835_ = register("entity.creeper.death");
    public static final SoundEvent f_11836_ = register("entity.creeper.hurt");
    public static final SoundEvent f_11837_ = register("entity.creeper.primed");
    public static final SoundEvent f_11821_ = register("entity.drowned.shoot");
    public static final SoundEvent f_11891_ = register("entity.ender_dragon.death");
    public static final SoundEvent f_11899_ = register("entity.enderman.ambient");
    public static final SoundEvent f_11900_ = register("entity.enderman.death");
    public static final SoundEvent f_11849_ = register("entity.enderman.hurt");
    public static final SoundEvent f_11850_ = register("entity.enderman.scream");
    public static final SoundEvent f_11851_ = register("entity.enderman.stare");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
    public static final SoundEvent f_12232_ = register("entity.phantom.swoop");
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    public static final SoundEvent f_144205_ = register("entity.player.hurt_freeze");
    public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
    public static final SoundEvent f_12432_ = register("entity.spider.ambient");
    public static final SoundEvent f_12433_ = register("entity.spider.death");
    public static final SoundEvent f_12435_ = register("entity.spider.step");
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    public static final SoundEvent f_12549_ = register("entity.witch.celebrate");
    public static final SoundEvent f_12553_ = register("entity.witch.throw");
    public static final SoundEvent f_12554_ = register("entity.wither.ambient");
    public static final SoundEvent f_12557_ = register("entity.wither.hurt");
    public static final SoundEvent f_12558_ = register("entity.wither.shoot");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");
    public static final SoundEvent f_12598_ = register("entity.zombie.ambient");
    public static final SoundEvent f_12609_ = register("entity.zombie.infect");
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    public static final SoundEvent f_12346_ = register("item.shield.block");
    public static final SoundEvent f_12331_ = register("block.sand.break");

    /**
     * Only creates the event, while the game's SoundEvents also adds it to the sound registry.
     */
    private static SoundEvent register(String id) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
    }
}
