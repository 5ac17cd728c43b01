package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.AggroLog;
import dev.welvotra.indirectaggro.McCompat;
import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.logic.AggroCause;
import dev.welvotra.indirectaggro.logic.BlameLedger;
import dev.welvotra.indirectaggro.logic.BlockKind;
import dev.welvotra.indirectaggro.logic.HazardUseSites;
import dev.welvotra.indirectaggro.logic.PackedBlockPos;

import java.util.List;

import lombok.experimental.UtilityClass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The write paths that land blame in {@link LevelLedgers}. None of these act on the world: they only
 * remember WHO did something a dangerous block gets blamed for later. Causes disabled in the config
 * are not recorded.
 */
@UtilityClass
public class BlameRecording {

    /**
     * Remembers who placed a hazardous block, so that the placer gets blamed when the block harms a
     * mob.
     *
     * @param level  the level the block went down in
     * @param pos    the block's position
     * @param state  the block that was placed, classified into a hazard by its kind
     * @param placer who to blame, ignored when the block is not a hazard or its cause is disabled
     * @param config the loaded config, decides which causes get remembered at all
     */
    public static void recordPlacedBlock(
        final Level level,
        final BlockPos pos,
        final BlockState state,
        final Player placer,
        final AggroConfig config
    ) {
        // Anything classified OTHER maps to a null cause below and is never recorded.
        final BlockKind kind = BlockKinds.classify( state );
        final AggroCause cause = BlockKinds.getCauseOrNull( kind );
        if ( cause == null || !config.getCauses()
            .isCauseEnabled( cause ) ) return;
        recordClaim( level, getPacked( pos ), placer, cause );
    }

    /**
     * Remembers (or forgets) who started a hazard with a right click. An item that starts a hazard
     * records a claim at every site {@link HazardUseSites} returns for its cause; an empty bucket
     * forgets the lava sites instead.
     *
     * @param player the player using the item
     * @param hand   the hand the item is in, read for which item is held
     * @param pos    the block the player clicked
     * @param face   the side it was clicked on
     * @param config the loaded config, decides which planned causes count
     */
    public static void recordHazardUse(
        final Player player,
        final InteractionHand hand,
        final BlockPos pos,
        final Direction face,
        final AggroConfig config
    ) {
        final Level level = McCompat.getLevel( player );
        final ItemStack stack = player.getItemInHand( hand );
        // Both the clicked block and the block on the clicked side are packed, because the site
        // list for a cause may need either one.
        final long clickedPos = getPacked( pos );
        final long facedPos = getPacked( pos.relative( face ) );
        // The empty bucket is checked first: it starts no hazard, and a click with it only erases
        // the lava claims at the same sites a lava bucket would have claimed.
        if ( HazardItems.isHazardRemover( stack ) ) {
            forgetHazardSites( level, clickedPos, facedPos );
            return;
        }
        // Fire starters depend on the attribution settings, since configured extra items count as
        // well.
        final AggroCause cause = HazardItems.getPlannedCauseOrNull(
            stack,
            config.getAttribution()
        );
        if ( cause == null || !config.getCauses()
            .isCauseEnabled( cause ) ) return;
        // One use can claim several positions; each gets its own claim with the same player, cause
        // and tick.
        for ( final long site : HazardUseSites.getSitesOf( cause, clickedPos, facedPos ) ) {
            recordClaim( level, site, player, cause );
        }
    }

    /**
     * Remembers who broke the block that mobs were standing on, so a fall that follows can blame
     * them. Also erases blame stored at that position.
     *
     * @param level   the level the block broke in
     * @param pos     the block's position, on top of which the mobs are standing
     * @param breaker who to blame, ignored when falls do not count as a cause
     * @param config  decides whether fall blame is recorded at all
     */
    public static void recordBrokenSupport(
        final Level level,
        final BlockPos pos,
        final Player breaker,
        final AggroConfig config
    ) {
        // The hazard claim at the broken position is erased whether or not falls are enabled,
        // since the block that carried it is gone.
        final LevelLedgers ledgers = AggroLedgers.getOrCreateFor( level );
        ledgers.getHazards()
            .forget( getPacked( pos ) );
        if ( !config.getCauses()
            .isCauseEnabled( AggroCause.FALL ) ) return;
        // Only mobs on the ground whose feet sit on this block's top are marked; an empty result
        // records nothing.
        List<Mob> standing = SupportedMobs.findStandingOn( level, pos );
        if ( standing.isEmpty() ) return;
        // One tick is read for the whole batch, so every mob dropped by this break shares the same
        // mark time.
        long gameTime = level.getGameTime();
        for ( final Mob mob : standing ) {
            // The break height is stored with each mark, so a later fall can be related to the
            // block the mob stood on.
            ledgers.getFalls()
                .mark( mob.getUUID(), breaker.getUUID(), pos.getY(), gameTime );
            AggroLog.reportDebug(
                "Marked {} as dropped by {} from y={}",
                mob.getType(),
                breaker.getName()
                    .getString(),
                pos.getY()
            );
        }
    }

    /**
     * Erases any blame stored at the lava sites for the clicked spot and the spot it faces.
     *
     * @param level      the level the bucket was used in
     * @param clickedPos the packed position of the block clicked
     * @param facedPos   the packed position the clicked side faces
     */
    private static void forgetHazardSites( final Level level, final long clickedPos, final long facedPos ) {
        final BlameLedger hazards = AggroLedgers.getOrCreateFor( level )
            .getHazards();
        // Uses the LAVA site list on purpose, matching where a lava bucket click would have placed
        // its claims.
        for ( final long site : HazardUseSites.getSitesOf( AggroCause.LAVA, clickedPos, facedPos ) ) {
            hazards.forget( site );
        }
    }

    /**
     * Remembers that a player claims a position, replacing any claim already stored there.
     *
     * @param level     the level the position is in
     * @param packedPos the packed position
     * @param player    who to be blamed later
     * @param cause     which block type the player answers for there
     */
    private static void recordClaim( final Level level, final long packedPos, final Player player, final AggroCause cause ) {
        // The ledger replaces any earlier claim at this position, so the latest player to act
        // there is the one blamed.
        AggroLedgers.getOrCreateFor( level )
            .getHazards()
            .record( packedPos, player.getUUID(), cause, level.getGameTime() );
        AggroLog.reportDebug(
            "Claimed {} at {} for {}",
            cause,
            PackedBlockPos.format( packedPos ),
            player.getName()
                .getString()
        );
    }

    /**
     * Squeezes a live position into the packed form the ledgers key on.
     */
    private static long getPacked( final BlockPos pos ) {
        // The ledgers key on this packed long, so every read and write must pack the same way.
        return PackedBlockPos.pack(
            pos.getX(),
            pos.getY(),
            pos.getZ()
        );
    }

}
