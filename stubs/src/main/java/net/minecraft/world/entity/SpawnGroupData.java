// Stand-in for the game's spawn group data marker.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
