// Stand-in for the game's BlazeModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class BlazeModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    /**
     * Unlike the game's model, this stub only stores the root and reads no child parts.
     */
    public BlazeModel(ModelPart root) {
        this.root = root;
    }
}
