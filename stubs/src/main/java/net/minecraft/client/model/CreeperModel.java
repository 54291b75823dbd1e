// Stand-in for the game's CreeperModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    /**
     * Stores only the root; the game's constructor also looks up the head and legs.
     */
    public CreeperModel(ModelPart root) {
        this.root = root;
    }
}
