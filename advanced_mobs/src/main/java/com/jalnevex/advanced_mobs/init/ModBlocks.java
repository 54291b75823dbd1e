/*
 * Creates the block register for "advanced_mobs", which stays empty because no blocks are added.
 */
package com.jalnevex.advanced_mobs.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "advanced_mobs");

}
