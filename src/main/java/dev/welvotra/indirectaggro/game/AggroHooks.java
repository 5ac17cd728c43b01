package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.AggroLog;
import dev.welvotra.indirectaggro.McCompat;
import dev.welvotra.indirectaggro.McDamageCauses;
import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.config.AggroConfigStore;
import dev.welvotra.indirectaggro.logic.AggroCandidate;
import dev.welvotra.indirectaggro.logic.AggroRules;
import dev.welvotra.indirectaggro.logic.AggroVerdict;
import dev.welvotra.indirectaggro.logic.BlameClaim;
import dev.welvotra.indirectaggro.logic.HurtKind;

import lombok.experimental.UtilityClass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The loader-independent gameplay entrypoints. Each loader's event handlers do nothing but forward to one of these
 * methods.
 */
@UtilityClass
public class AggroHooks {

    /** How often the config is rechecked and the ledgers pruned, in server ticks (about five seconds). */
    private static final int MAINTENANCE_INTERVAL_TICKS = 100;

    /**
     * This is static, so one countdown is shared across every level on the server.
     */
    private static int ticksUntilMaintenance = MAINTENANCE_INTERVAL_TICKS;

    /** Records blocks placed by players. */
    public static void onBlockPlaced(Level level, BlockPos pos, BlockState state, Entity placer) {
        if (level.isClientSide() || !(placer instanceof Player player)) {
            return;
        }

        BlameRecording.recordPlacedBlock(level, pos, state, player, AggroConfigStore.getConfig());
    }

    /** Records a player's use of a hazard on a clicked block. */
    public static void onRightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        if (McCompat.getLevel(player).isClientSide()) {
            return;
        }

        BlameRecording.recordHazardUse(player, hand, pos, face, AggroConfigStore.getConfig());
    }

    /** @see BlameRecording#recordBrokenSupport */
    public static void onBlockBroken(Level level, BlockPos pos, Player breaker) {
        if (level.isClientSide()) {
            return;
        }

        BlameRecording.recordBrokenSupport(level, pos, breaker, AggroConfigStore.getConfig());
    }

    /** Funnels a damage event into the attribute-and-verdict pipeline; the damage itself is never cancelled. */
    public static void onLivingHurt(LivingEntity hurt, DamageSource source) {
        Level level = McCompat.getLevel(hurt);
        // Only Mob instances can be pointed at a player, so all other living entities are ignored
        // before any lookup.
        if (level.isClientSide() || !(hurt instanceof Mob)) {
            return;
        }

        // Only a handful of damage kinds can be blamed on a player.
        HurtKind hurtKind = McDamageCauses.getHurtKind(source);
        if (hurtKind == HurtKind.OTHER) {
            return;
        }

        blameForHurt(hurt, level, hurtKind);
    }

    /** Periodically reloads a changed config file and prunes the ledgers. */
    public static void onServerTick(MinecraftServer server) {
        // The counter is decremented first, so maintenance runs on the 100th tick after a reset
        // and not on the first.
        if (--ticksUntilMaintenance > 0) {
            return;
        }
        ticksUntilMaintenance = MAINTENANCE_INTERVAL_TICKS;

        AggroConfigStore.reloadIfFileChanged();
        // Pruning uses the overworld clock for every level's ledgers, even though each blame is
        // stamped with its own level's game time.
        AggroLedgers.pruneAll(AggroConfigStore.getConfig(), server.overworld().getGameTime());
    }

    /** Drops all ledger state when the server stops. */
    public static void onServerStopped() {
        AggroLedgers.forgetEverything();
        // The countdown is reset so the next server starts with a full maintenance interval.
        ticksUntilMaintenance = MAINTENANCE_INTERVAL_TICKS;
    }

    private static void blameForHurt(LivingEntity hurt, Level level, HurtKind hurtKind) {
        AggroConfig config = AggroConfigStore.getConfig();
        // Nothing is read from the world while the mod is disabled.
        if (!config.isEnabled()) {
            return;
        }

        LevelLedgers ledgers = AggroLedgers.getOrCreateFor(level);
        long gameTime = level.getGameTime();

        // Attribution runs before the player lookup because the burn ledger is updated during
        // attribution, even when the blamed player turns out to be offline.
        BlameClaim claim = AggroAttribution.resolveClaimOrNull(hurt, level, hurtKind, ledgers, config, gameTime);
        if (claim == null) {
            AggroLog.reportDebug("{} hurt by {}: {}", hurt.getType(), hurtKind, AggroVerdict.NO_ATTRIBUTION);
            return;
        }

        ServerPlayer blamed = findOnlinePlayerOrNull(level, claim);
        AggroVerdict verdict = getVerdict(hurt, blamed, claim, config, ledgers, gameTime);

        AggroLog.reportDebug("{} hurt by {} -> {} for {}: {}",
                hurt.getType(), hurtKind, claim.cause(), blamed == null ? "an offline player" : blamed.getName().getString(), verdict);

        if (verdict.isAngering()) {
            // This cast is sound because onLivingHurt returns early for entities that are not
            // mobs.
            AggroApplication.pointMobAtPlayer((Mob) hurt, blamed, config.getAggro());
            // The cooldown is set only after aggro is applied, so hurts that do not anger the mob
            // never start the cooldown.
            ledgers.getCooldown().markApplied(hurt.getUUID(), claim.playerId(), gameTime);
        }
    }

    private static AggroVerdict getVerdict(LivingEntity hurt, @Nullable ServerPlayer blamed, BlameClaim claim,
                                           AggroConfig config, LevelLedgers ledgers, long gameTime) {
        // A blamed player who is not online cannot be targeted.
        if (blamed == null) {
            return AggroVerdict.PLAYER_OUT_OF_REACH;
        }

        AggroCandidate candidate = AggroCandidates.createAndGetCandidate(hurt, blamed, config.getTargets());

        boolean onCooldown = !ledgers.getCooldown().isReady(
                hurt.getUUID(), claim.playerId(), gameTime, config.getAggro().getCooldownTicks()
        );

        // The true argument is fixed here; offline players are already handled by the early return
        // above.
        return AggroRules.decide(claim.cause(), config, candidate, true, onCooldown);
    }

    private static @Nullable ServerPlayer findOnlinePlayerOrNull(Level level, BlameClaim claim) {
        MinecraftServer server = level.getServer();
        // The player list is looked up by UUID and returns null when that player is not connected.
        return server == null ? null : server.getPlayerList().getPlayer(claim.playerId());
    }
}
