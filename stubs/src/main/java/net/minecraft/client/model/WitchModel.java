// Stand-in for the game's witch model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class WitchModel<T extends Entity> extends VillagerModel<T> {
    public WitchModel(ModelPart root) {
        super(root);
    }
}
