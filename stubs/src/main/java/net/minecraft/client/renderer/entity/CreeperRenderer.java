// Stand-in for the game's creeper renderer (the creeper does not swell here, so no swelling scale).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;

/**
 * Unlike the game's, this stub adds no charged power layer or white flash.
 */
public class CreeperRenderer extends MobRenderer<Creeper, CreeperModel<Creeper>> {
    private static final ResourceLocation CREEPER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper.png");

    public CreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new CreeperModel<>(context.m_174023_(new ModelLayerLocation(new ResourceLocation("minecraft", "creeper"), "main"))), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Creeper entity) {
        return CREEPER_LOCATION;
    }
}
