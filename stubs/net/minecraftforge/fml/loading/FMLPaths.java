// Stand-in for the Forge loader's paths (Forge 47), written for this mod's tests and example.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The folders the loader hands to mods, all under the game folder that the host sets. */
public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Path.of(".");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Points every path at a game folder, as the host does before it loads any mod. */
    public static void loadAbsolutePaths(Path gameFolder) {
        gameDir = gameFolder.toAbsolutePath();
    }

    public Path get() {
        return gameDir.resolve(relative);
    }
}
