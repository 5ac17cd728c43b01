// Stand-in for Forge's server stop event (Forge 47), written for this mod's tests and example.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/** Posted once the server has stopped. */
public class ServerStoppedEvent extends Event {
}
