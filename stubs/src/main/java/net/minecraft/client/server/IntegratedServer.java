// Stand-in for the game's integrated server, the one a client runs for its own world.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Difficulty difficulty) {
        super(difficulty);
    }
}
