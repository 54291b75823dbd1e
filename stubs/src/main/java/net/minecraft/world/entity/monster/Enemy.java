// Stand-in for the game's marker of hostile mobs; the stand-in's plain goals act for these.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
