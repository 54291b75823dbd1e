// Stand-in for the game's PhantomModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomModel<T extends Phantom> extends HierarchicalModel<T> {
    private final ModelPart root;

    /**
     * Keeps only the root; the game's model also takes body, wings and tail.
     */
    public PhantomModel(ModelPart root) {
        this.root = root;
    }
}
