// Stand-in for the game's item stack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * Gives the raw item, even null or at count zero, unlike the game, which gives air for empty
     * stacks.
     */
    public Item m_41720_() {
        return item;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
