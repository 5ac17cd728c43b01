// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.server.players;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/** The players connected to a server. */
public class PlayerList {

    private final Map<UUID, ServerPlayer> players = new ConcurrentHashMap<>();

    /** Connects a player and adds it to its level. */
    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
        player.level().addFreshEntity(player);
    }

    /** Disconnects a player. */
    public void remove(ServerPlayer player) {
        players.remove(player.getUUID());
    }

    public @Nullable ServerPlayer getPlayer(UUID id) {
        return players.get(id);
    }
}
