// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.resources;

import lombok.EqualsAndHashCode;

import net.minecraft.core.Registry;

/** The id of an object together with the id of the registry it belongs to. */
@EqualsAndHashCode
public class ResourceKey<T> {

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("root"), location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
