// Stand-in for the game's model part: the layer it was baked from (no geometry here).
package net.minecraft.client.model.geom;

public final class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    /** Stand-in: the layer this part was baked from. */
    public ModelLayerLocation layer() {
        return layer;
    }
}
