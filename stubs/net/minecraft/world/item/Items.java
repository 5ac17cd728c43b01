// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Each item here is a plain Item, unlike the game's subclasses such as BucketItem.
 */
public final class Items {

    public static final Item AIR = register("air");
    public static final Item LAVA_BUCKET = register("lava_bucket");
    public static final Item BUCKET = register("bucket");
    public static final Item CACTUS = register("cactus");
    public static final Item FLINT_AND_STEEL = register("flint_and_steel");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item STICK = register("stick");

    private Items() {
    }

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation(name), new Item());
    }
}
