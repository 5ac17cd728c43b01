package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.McCompat;

import java.util.List;

import lombok.experimental.UtilityClass;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Which mobs are standing on a supporting block.
 */
@UtilityClass
public class SupportedMobs {

    /**
     * How much gap to the block's top still counts as standing on it.
     */
    private static final double FOOT_TOLERANCE = 0.05;

    /**
     * The mobs on the ground directly on top of a block.
     *
     * @param level    the level to search in
     * @param blockPos the block whose top the mobs are standing on
     * @return every {@link Mob} whose feet rest on the block's top face, on the ground itself so
     *         a mob hovering above it does not count
     */
    public static List<Mob> findStandingOn( final Level level, final BlockPos blockPos ) {
        // The block's top face lies one unit above its Y, e.g. block y=64 gives topY=65.0.
        final double topY = blockPos.getY() + 1.0;
        // The search box is the one block column directly above the block, one unit tall.
        final AABB probe = new AABB(
            blockPos.getX(),
            topY,
            blockPos.getZ(),
            blockPos.getX() + 1.0,
            topY + 1.0,
            blockPos.getZ() + 1.0
        );
        return level.getEntitiesOfClass(
            Mob.class,
            probe,
            mob -> McCompat.isOnGround( mob ) && isStandingAt( mob, topY )
        );
    }

    /**
     * Whether a mob's feet rest on a block's top face.
     *
     * @param mob  the mob to test
     * @param topY the Y coordinate of the block's top face
     * @return {@code true} when the mob's feet are within {@link #FOOT_TOLERANCE} of the top face
     */
    private static boolean isStandingAt( final Mob mob, final double topY ) {
        // The tolerance is 0.05 either side, so a mob's feet at 65.03 over topY 65.0 still count.
        return Math.abs( mob.getBoundingBox().minY - topY ) <= FOOT_TOLERANCE;
    }

}
