// Stand-in for the game's block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private final BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        this.defaultBlockState = new BlockState(this);
    }

    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    @Override
    public String toString() {
        // Bare key here; the game's block adds the Block{} wrapping itself.
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? "unregistered" : key.toString();
    }
}
