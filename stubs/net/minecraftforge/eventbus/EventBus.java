// Stand-in for Forge's event bus (Forge 47), written for this mod's tests and example.
package net.minecraftforge.eventbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;

/** Hands each posted event to the listeners registered for its class. */
public class EventBus {

    private final Map<Class<?>, List<Consumer<Event>>> listeners = new ConcurrentHashMap<>();

    /** Registers a listener for the event class that its lambda's parameter names. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> eventClass = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.computeIfAbsent(eventClass, key -> new CopyOnWriteArrayList<>()).add((Consumer<Event>) listener);
    }

    /** Hands the event to each listener of its class, in the order they were added. */
    public void post(Event event) {
        // Only exact-class listeners run; Forge also reaches listeners of the event's
        // superclasses.
        listeners.getOrDefault(event.getClass(), List.of()).forEach(listener -> listener.accept(event));
    }
}
