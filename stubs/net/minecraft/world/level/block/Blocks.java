// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.level.block;

public final class Blocks {

    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block LAVA = new Block();
    public static final Block FIRE = new Block();
    public static final Block SOUL_FIRE = new Block();
    public static final Block CACTUS = new Block();

    private Blocks() {
    }
}
