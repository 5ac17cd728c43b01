// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.core;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** The six sides of a block, each with its step along x, y and z. */
@Getter
@RequiredArgsConstructor
public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
}
