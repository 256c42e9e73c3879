// Stand-in for Minecraft's ValueInput: reads from a map.
package net.minecraft.world.level.storage;

import java.util.Map;

/**
 * A map-backed record here, whereas Minecraft's ValueInput is an interface.
 */
public record ValueInput(Map<String, Object> values) {
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean v ? v : fallback; }
    public float getFloatOr(String key, float fallback) { return values.get(key) instanceof Float v ? v : fallback; }
    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String v ? v : fallback; }
}
