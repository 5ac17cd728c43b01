// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.damagesource;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** Where damage came from, named by its message id such as {@code lava} or {@code fall}. */
@Getter
@RequiredArgsConstructor
public class DamageSource {
    private final String msgId;
}
