// Stand-in for NeoForge's RegisterMenuScreensEvent.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class RegisterMenuScreensEvent extends net.neoforged.bus.api.Event {
    public interface ScreenConstructor<M> { Screen create(M menu, Inventory inventory, Component title); }
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    /**
     * A repeat registration replaces the earlier screen here, where Minecraft throws.
     */
    public <M extends AbstractContainerMenu> void register(MenuType<M> type, ScreenConstructor<M> constructor) { SCREENS.put(type, constructor); }
    public static Screen open(AbstractContainerMenu menu, Inventory inventory, Component title) {
        return ((ScreenConstructor) SCREENS.get(menu.getType())).create(menu.getType().create(menu.containerId, inventory), inventory, title);
    }
}
