// Stand-in for the game's mob effect: its id. What an effect does is not simulated.
package net.minecraft.world.effect;

public class MobEffect {
    private final String id;

    protected MobEffect(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
