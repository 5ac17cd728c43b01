// The start: a stand-in for the host (Minecraft 1.20.1 with Forge 47) doing its part for this mod.
package example;

import dev.welvotra.indirectaggro.forge.IndirectAggroForge;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Loads the mod, lets a player pour lava on a zombie and prints whom the zombie targets. */
public final class LavaExample {

    private LavaExample() {
    }

    public static void main(String[] args) {
        FMLPaths.loadAbsolutePaths(Path.of(args.length > 0 ? args[0] : "target/example-game"));
        new IndirectAggroForge();

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLevel level = server.overworld();
        BlockPos floor = new BlockPos(0, 63, 0);
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.setPos(4.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        Mob zombie = new Mob(EntityType.ZOMBIE, level);
        zombie.setPos(0.5, 64, 0.5);
        level.addFreshEntity(zombie);

        // The player right-clicks the top of the stone with a lava bucket, the lava appears on the
        // faced block, and the zombie standing there burns in it.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LAVA_BUCKET));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, floor, Direction.UP));
        // The game would place this lava from the bucket use itself; here it is set by hand after
        // the click.
        level.setBlockAndUpdate(floor.relative(Direction.UP), Blocks.LAVA.defaultBlockState());
        server.tickServer();
        // Posted by hand; in the game this event comes when lava hurts the zombie.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(zombie, new DamageSource("lava")));

        System.out.println("The zombie targets: " + (zombie.getTarget() == null ? "nobody" : ((ServerPlayer) zombie.getTarget()).getName().getString()));
        System.out.println("Config file: " + FMLPaths.CONFIGDIR.get().resolve("indirectaggro.json"));
        ServerLifecycleHooks.handleServerStopped(server);
    }
}
