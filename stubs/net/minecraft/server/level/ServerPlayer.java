// Stand-in for Minecraft's ServerPlayer; openMenu also opens the client's screen.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private int containerCounter;
    public ServerPlayer(ServerLevel level, java.util.UUID uuid) { super(level, uuid); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public void sendSystemMessage(net.minecraft.network.chat.Component message) { System.out.println("[Chat] " + message.getString()); }
    public void openMenu(net.minecraft.world.MenuProvider provider) {
        // Ids keep rising here; Minecraft wraps its counter to stay from 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        Minecraft.getInstance().setScreen(RegisterMenuScreensEvent.open(containerMenu, getInventory(), provider.getDisplayName()));
    }
}
