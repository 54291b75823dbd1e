// Stand-in for the game's fire block (fire does not spread or burn out here).
package net.minecraft.world.level.block;

public class FireBlock extends BaseFireBlock {
    public FireBlock(Properties properties) {
        super(properties);
    }
}
