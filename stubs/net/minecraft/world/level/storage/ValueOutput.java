// Stand-in for Minecraft's ValueOutput: writes into a map.
package net.minecraft.world.level.storage;

import java.util.Map;

public record ValueOutput(Map<String, Object> values) {
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
}
