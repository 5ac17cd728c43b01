// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.item;

/** A kind of item; its id is kept in the item registry. */
public class Item {
}
