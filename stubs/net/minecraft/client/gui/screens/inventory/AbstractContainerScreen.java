// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
    protected final T menu;

    public AbstractContainerScreen(T menu, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.network.chat.Component title) { super(title); this.menu = menu; }
    /**
     * Draws only background and widgets; Minecraft also draws slots, labels and tooltips.
     */
    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBg(graphics, partialTick, mouseX, mouseY); super.render(graphics, mouseX, mouseY, partialTick); }
    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
}
