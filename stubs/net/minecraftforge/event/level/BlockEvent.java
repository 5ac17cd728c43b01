// Stand-in for Forge's block events (Forge 47), written for this mod's tests and example.
package net.minecraftforge.event.level;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

@Getter
@RequiredArgsConstructor
public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    /** Posted after an entity placed a block, which is already in the level. */
    @Getter
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final BlockState placedBlock;

        public EntityPlaceEvent(Entity entity, LevelAccessor level, BlockPos pos, BlockState placedBlock) {
            super(level, pos);
            this.entity = entity;
            this.placedBlock = placedBlock;
        }
    }

    /** Posted when a player breaks a block, before it is removed from the level. */
    @Getter
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(LevelAccessor level, BlockPos pos, Player player) {
            super(level, pos);
            this.player = player;
        }
    }
}
