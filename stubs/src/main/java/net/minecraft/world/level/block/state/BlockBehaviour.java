// Stand-in for the game's block behaviour base: a block is air, solid, fully opaque or replaceable,
// and its one state answers for it.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    public static class Properties {
        final boolean air;
        final boolean solid;
        final boolean solidRender;
        final boolean replaceable;

        private Properties(boolean air, boolean solid, boolean solidRender, boolean replaceable) {
            this.air = air;
            this.solid = solid;
            this.solidRender = solidRender;
            this.replaceable = replaceable;
        }

        /** Stand-in: the four facts the stand-in keeps about a block. */
        public static Properties standIn(boolean air, boolean solid, boolean solidRender, boolean replaceable) {
            return new Properties(air, solid, solidRender, replaceable);
        }
    }

    public abstract static class BlockStateBase {
        private final Block owner;

        protected BlockStateBase(Block owner) {
            this.owner = owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_60795_() {
            return owner.f_60439_.air;
        }

        public boolean m_280296_() {
            return owner.f_60439_.solid;
        }

        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return owner.f_60439_.solidRender;
        }

        /** Whether a fluid may flow into this block: replaceable or not solid. */
        public boolean m_60722_(Fluid fluid) {
            return owner.f_60439_.replaceable || !m_280296_();
        }

        @Override
        public String toString() {
            return "Block{" + owner + "}";
        }
    }
}
