// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** A level run by a server. */
public class ServerLevel extends Level {

    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Only game time advances; entities never tick here.
     */
    public void tick() {
        gameTime++;
    }
}
