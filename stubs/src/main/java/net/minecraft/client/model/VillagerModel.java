// Stand-in for the game's villager model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    /**
     * Keeps only the root; the game's constructor also reads head, nose and other parts.
     */
    public VillagerModel(ModelPart root) {
        this.root = root;
    }
}
