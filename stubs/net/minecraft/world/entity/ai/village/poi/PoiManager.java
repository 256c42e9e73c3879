// Stand-in for Minecraft's PoiManager.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;

public class PoiManager {
    private final Map<BlockPos, PoiRecord> records = new HashMap<>();
    public void add(BlockPos pos, Holder<PoiType> type) { records.put(pos, new PoiRecord(pos, type)); }
    public void remove(BlockPos pos) { records.remove(pos); }

    public void ensureLoadedAndValid(LevelReader level, BlockPos pos, int radius) {}

    /**
     * Occupancy is ignored, so every matching record counts; the game filters records by ticket
     * occupancy.
     */
    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        return records.values().stream()
                .filter(record -> Math.abs(record.getPos().getX() - pos.getX()) <= radius
                        && Math.abs(record.getPos().getZ() - pos.getZ()) <= radius
                        && type.test(record.getPoiType()));
    }

    public enum Occupancy { ANY }
}
