package dev.welvotra.indirectaggro;

import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.config.AggroConfigStore;
import dev.welvotra.indirectaggro.forge.IndirectAggroForge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Does the host's part for the tests: loads the mod once per run, as Forge does, and gives each test
 * a new server with an overworld and a player "Steve", the default config and the game's events.
 */
public final class ModHarness {

    /**
     * Declared before the static block, which reads it; static initializers run in textual order.
     */
    public static final Path GAME_DIR = createTempDir();
    /** What loading the mod logged. */
    public static final String STARTUP_LOG;

    static {
        // The paths must point at the temporary folder before the mod is built, so its config is
        // written there.
        FMLPaths.loadAbsolutePaths(GAME_DIR);
        // The mod is built once per run; its log is kept for the startup test.
        STARTUP_LOG = captureLog(IndirectAggroForge::new);
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player;
    /**
     * Each harness has its own folder, so one test's edits never reach another's. Field
     * initializers run before the constructor body, so it exists when the store reads it.
     */
    public final Path configFolder = createTempDir();

    /** Stops the server of the test before, as the host would, and starts a new one. */
    public ModHarness() {
        // The previous test's server is still current; stopping it runs the host's stop handling
        // before the new server starts.
        MinecraftServer previous = ServerLifecycleHooks.getCurrentServer();
        if (previous != null) {
            ServerLifecycleHooks.handleServerStopped(previous);
        }
        // A fresh folder gets the defaults written and read, which undoes any config the previous
        // test set.
        AggroConfigStore.initializeInConfigFolder(configFolder);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // Steve stands 8 blocks along z from (0.5, 64, 0.5), where the tests spawn their mobs.
        player = join(level, "Steve", 0.5, 64, 8.5);
    }

    public static AggroConfig config() {
        return AggroConfigStore.getConfig();
    }

    public ServerPlayer join(ServerLevel in, String name, double x, double y, double z) {
        ServerPlayer joined = new ServerPlayer(in, name);
        joined.setPos(x, y, z);
        server.getPlayerList().placeNewPlayer(joined);
        return joined;
    }

    /** Adds the mob standing on the ground with its feet at the given point. */
    public <T extends Mob> T spawn(T mob, double x, double y, double z) {
        mob.setPos(x, y, z);
        mob.setOnGround(true);
        mob.level().addFreshEntity(mob);
        return mob;
    }

    /** The block appears, then the game posts who placed it. */
    public void place(Entity placer, BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(placer, level, pos, block.defaultBlockState()));
    }

    /** The player right-clicks a block's side holding the item. */
    public void use(ServerPlayer user, Item item, BlockPos clicked, Direction face) {
        user.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(user, InteractionHand.MAIN_HAND, clicked, face));
    }

    /** The game posts the break, then the block is gone. */
    public void breakBlock(ServerPlayer breaker, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, breaker));
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /** Posts the hurt and returns the mod's log lines about it. */
    public static String hurt(Mob mob, String damageId) {
        // Static, since the event bus and the log capture belong to no one harness.
        return captureLog(() -> MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(mob, new DamageSource(damageId))));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    /**
     * This sees only output written to System.err while the action runs. The captured text is
     * replayed to the real stream so it still shows in the test output.
     */
    public static String captureLog(Runnable action) {
        PrintStream original = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush sends each line into the buffer as soon as it is written.
        System.setErr(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action does not leave later tests writing into the
            // buffer.
            System.setErr(original);
        }
        original.print(captured);
        return captured.toString();
    }

    private static Path createTempDir() {
        try {
            return Files.createTempDirectory("indirectaggro");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
