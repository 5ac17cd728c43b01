// Stand-in for Forge's player interaction events (Forge 47), written for this mod's tests and example.
package net.minecraftforge.event.entity.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {

    /** Posted when a player right-clicks a block, before the held item is used on it. */
    @Getter
    @RequiredArgsConstructor
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Player entity;
        private final InteractionHand hand;
        private final BlockPos pos;
        private final Direction face;
    }
}
