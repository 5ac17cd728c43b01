// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.item;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** What a hand holds: an item, or nothing. */
@RequiredArgsConstructor
public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    @Getter
    private final Item item;

    /**
     * Minecraft also treats a zero-count stack as empty.
     */
    public boolean isEmpty() {
        return item == Items.AIR;
    }
}
