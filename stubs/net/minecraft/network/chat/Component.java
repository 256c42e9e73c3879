// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static Component literal(String text) { return new Text(text, false); }
    /**
     * getString gives the bare key, while Minecraft gives its translation.
     */
    static Component translatable(String key) { return new Text(key, true); }
    record Text(String getString, boolean translatable) implements Component {}
}
