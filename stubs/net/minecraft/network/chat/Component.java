// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.network.chat;

/** A piece of chat text. */
public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
