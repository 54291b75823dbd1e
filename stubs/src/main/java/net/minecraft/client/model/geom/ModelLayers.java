// Stand-in for the game's model layer ids that the mod and the stand-in's renderers use.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Only eleven of the game's layers exist here, built directly rather than registered in the game's
 * set of all layers, so any layer the game has beyond these is absent.
 */
public class ModelLayers {
    public static final ModelLayerLocation f_171136_ = new ModelLayerLocation(new ResourceLocation("minecraft", "drowned"), "main");
    public static final ModelLayerLocation f_171137_ = new ModelLayerLocation(new ResourceLocation("minecraft", "drowned"), "inner_armor");
    public static final ModelLayerLocation f_171138_ = new ModelLayerLocation(new ResourceLocation("minecraft", "drowned"), "outer_armor");
    public static final ModelLayerLocation f_171139_ = new ModelLayerLocation(new ResourceLocation("minecraft", "drowned"), "outer");
    public static final ModelLayerLocation f_171188_ = new ModelLayerLocation(new ResourceLocation("minecraft", "husk"), "main");
    public static final ModelLayerLocation f_171189_ = new ModelLayerLocation(new ResourceLocation("minecraft", "husk"), "inner_armor");
    public static final ModelLayerLocation f_171190_ = new ModelLayerLocation(new ResourceLocation("minecraft", "husk"), "outer_armor");
    public static final ModelLayerLocation f_171204_ = new ModelLayerLocation(new ResourceLocation("minecraft", "phantom"), "main");
    public static final ModelLayerLocation f_171223_ = new ModelLayerLocation(new ResourceLocation("minecraft", "zombie"), "main");
    public static final ModelLayerLocation f_171142_ = new ModelLayerLocation(new ResourceLocation("minecraft", "enderman"), "main");
    public static final ModelLayerLocation f_171245_ = new ModelLayerLocation(new ResourceLocation("minecraft", "spider"), "main");
}
