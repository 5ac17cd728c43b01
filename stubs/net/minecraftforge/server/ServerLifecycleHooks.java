// Stand-in for Forge's server lifecycle hooks (Forge 47), written for this mod's tests and example.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.jetbrains.annotations.Nullable;

public final class ServerLifecycleHooks {

    private static @Nullable MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static @Nullable MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
    }

    /** Posts {@link ServerStoppedEvent} and forgets the server. */
    public static void handleServerStopped(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        currentServer = null;
    }
}
