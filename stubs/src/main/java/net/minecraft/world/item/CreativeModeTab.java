// Stand-in for the game's creative tab: the items it shows, in the order they were accepted.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> displayItems = new ArrayList<>();

    public Collection<ItemStack> m_260957_() {
        return Collections.unmodifiableList(displayItems);
    }

    /** Stand-in: what BuildCreativeModeTabContentsEvent's entries leave in the tab. */
    public void setDisplayItems(Collection<ItemStack> items) {
        displayItems.clear();
        displayItems.addAll(items);
    }
}
