// Stand-in for the game's model manager (no baked models here).
package net.minecraft.client.resources.model;

public class ModelManager {
}
