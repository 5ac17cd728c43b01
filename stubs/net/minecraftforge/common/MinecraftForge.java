// Stand-in for Forge's main event bus holder (Forge 47), written for this mod's tests and example.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public final class MinecraftForge {

    /** The bus that carries the game's events to every mod. */
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
