// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {

    /**
     * Empty here; an unregistered item gets a null key, not the game's default, air.
     */
    public static final Registry<Item> ITEM = new Registry<>();

    private BuiltInRegistries() {
    }
}
