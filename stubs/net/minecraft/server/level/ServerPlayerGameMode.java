// Stand-in for Minecraft's ServerPlayerGameMode: right-clicking a block fires Fabric's
// UseBlockCallback, and on PASS the held item's own use.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    public InteractionResult useItemOn(Player player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
        return result != InteractionResult.PASS || stack.isEmpty() ? result : stack.getItem().useOn(level, player, hand, hit);
    }
}
