// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
