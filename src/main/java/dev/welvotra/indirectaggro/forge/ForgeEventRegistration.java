/*
 * Subscribes one lambda per gameplay event on the Forge event bus. Each lambda only forwards its
 * event to ForgeAggroHandlers. Server ticks are filtered to the END phase first. The mod
 * constructor calls this once at startup.
 */
package dev.welvotra.indirectaggro.forge;

import lombok.experimental.UtilityClass;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

/**
 * Registers the server-gameplay Forge listeners.
 */
@UtilityClass
public class ForgeEventRegistration {

    public static void registerServerHooks() {
        // The declared parameter type of each lambda is what tells addListener which event class
        // to subscribe to.
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent event) -> ForgeAggroHandlers.onLivingHurt(event));
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.EntityPlaceEvent event) -> ForgeAggroHandlers.onBlockPlaced(event));
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.BreakEvent event) -> ForgeAggroHandlers.onBlockBroken(event));
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> ForgeAggroHandlers.onRightClickBlock(event));

        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> {
            // ServerTickEvent fires in both START and END phases every tick. Keeping only END
            // advances the maintenance countdown once per tick rather than twice.
            if (event.phase == TickEvent.Phase.END) {
                ForgeAggroHandlers.onServerTick();
            }
        });

        MinecraftForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> ForgeAggroHandlers.onServerStopped());
    }
}
