// Stand-in for Forge's event base class (Forge 47), written for this mod's tests and example.
package net.minecraftforge.eventbus.api;

/**
 * Forge's Event also offers cancelling and results; this has neither.
 */
public class Event {
}
