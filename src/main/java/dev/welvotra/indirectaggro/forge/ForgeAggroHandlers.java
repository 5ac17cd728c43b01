/*
 * Adapts each Forge event to the matching AggroHooks call by pulling out the entity, position,
 * block, hand or face it carries. Block events are forwarded only when their level is a full
 * Level. Server tick and stop carry no event data. The tick handler fetches the running server
 * itself and skips the call when there is none.
 */
package dev.welvotra.indirectaggro.forge;

import dev.welvotra.indirectaggro.game.AggroHooks;

import lombok.experimental.UtilityClass;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Translates Forge events into {@link AggroHooks} calls, keeping that class Forge-free. */
@UtilityClass
public class ForgeAggroHandlers {

    /**
     * The hurt entity and damage source are passed through unchanged. AggroHooks drops client-side
     * and non-mob cases.
     */
    public static void onLivingHurt(LivingHurtEvent event) {
        AggroHooks.onLivingHurt(event.getEntity(), event.getSource());
    }

    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // The event only exposes a LevelAccessor; only full levels are handled.
        if (event.getLevel() instanceof Level level) {
            AggroHooks.onBlockPlaced(level, event.getPos(), event.getPlacedBlock(), event.getEntity());
        }
    }

    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        // The event only exposes a LevelAccessor; only full levels are handled.
        if (event.getLevel() instanceof Level level) {
            AggroHooks.onBlockBroken(level, event.getPos(), event.getPlayer());
        }
    }

    /**
     * The clicking player, hand, clicked position and clicked face are forwarded as-is.
     * Client-side clicks are filtered out in AggroHooks.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        AggroHooks.onRightClickBlock(event.getEntity(), event.getHand(), event.getPos(), event.getFace());
    }

    public static void onServerTick() {
        // Returns null when no server is running, so the tick is skipped then.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            AggroHooks.onServerTick(server);
        }
    }

    public static void onServerStopped() {
        AggroHooks.onServerStopped();
    }
}
