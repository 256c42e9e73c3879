// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public enum SoundType { DEEPSLATE, DEEPSLATE_BRICKS, SAND, COPPER, AMETHYST, AMETHYST_CLUSTER, GLASS }
