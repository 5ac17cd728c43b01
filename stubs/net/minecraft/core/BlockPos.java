// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.core;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** A block's whole-number position. */
@Getter
@EqualsAndHashCode
@RequiredArgsConstructor
public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    /** The neighbouring position on the given side. */
    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
    }
}
