// Stand-in for the game's blocks that the mod and the flat world use, registered under minecraft.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.standIn(true, false, false, true)));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.standIn(false, true, true, false)));
    /**
     * A plain block here, not the game's LiquidBlock, so it has no fluid state.
     */
    public static final Block f_49990_ = register("water", new Block(BlockBehaviour.Properties.standIn(false, false, false, true)));
    public static final Block f_50033_ = register("cobweb", new Block(BlockBehaviour.Properties.standIn(false, false, false, false)));
    public static final Block f_50083_ = register("fire", new FireBlock(BlockBehaviour.Properties.standIn(false, false, false, true)));
    public static final Block f_50125_ = register("snow", new Block(BlockBehaviour.Properties.standIn(false, false, false, true)));
    public static final Block f_50126_ = register("ice", new Block(BlockBehaviour.Properties.standIn(false, true, false, false)));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
