// Stand-in for the game's skeleton model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class SkeletonModel<T extends Mob & RangedAttackMob> extends HumanoidModel<T> {
    /**
     * Only passes the root on; the game's model also sets aiming arm poses.
     */
    public SkeletonModel(ModelPart root) {
        super(root);
    }
}
