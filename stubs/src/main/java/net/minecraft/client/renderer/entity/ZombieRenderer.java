// Stand-in for the game's zombie renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends AbstractZombieRenderer<Zombie, ZombieModel<Zombie>> {
    public ZombieRenderer(EntityRendererProvider.Context context) {
        // Unlike the game's, passes no inner or outer armour models.
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)));
    }
}
