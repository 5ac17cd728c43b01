// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.resources;

import lombok.EqualsAndHashCode;

/** A namespaced id such as {@code minecraft:lava}; a bare path is in the {@code minecraft} namespace. */
@EqualsAndHashCode
public class ResourceLocation {

    private final String namespace;
    private final String path;

    /**
     * Unlike the game, the id is never validated.
     */
    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
