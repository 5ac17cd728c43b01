// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.level.block.state;

import lombok.RequiredArgsConstructor;

import net.minecraft.world.level.block.Block;

/** A block as it stands at one position. */
@RequiredArgsConstructor
public class BlockState {

    private final Block block;

    public boolean is(Block other) {
        return block == other;
    }
}
