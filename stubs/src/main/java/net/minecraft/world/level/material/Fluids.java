// Stand-in for the game's fluids that the mod names.
package net.minecraft.world.level.material;

public class Fluids {
    public static final FlowingFluid f_76193_ = new FlowingFluid() {
    };
}
