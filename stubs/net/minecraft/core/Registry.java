// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** The ids of one kind of game object. */
public class Registry<T> {

    private final Map<T, ResourceLocation> keys = new ConcurrentHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        keys.put(value, id);
        return value;
    }

    public @Nullable ResourceLocation getKey(T value) {
        return keys.get(value);
    }
}
