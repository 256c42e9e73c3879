// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public enum MapColor { WARPED_NYLIUM, COLOR_CYAN, GOLD, COLOR_BLUE, COLOR_ORANGE, DIAMOND, QUARTZ }
