// Stand-in for the game's NBT tag type: what a compound tag can hold as a nested value.
package net.minecraft.nbt;

public interface Tag {
}
