// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Font font = new Font();
    public int width, height;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    /**
     * Only width and height are stored here; Minecraft's Screen also keeps the client and takes
     * its font.
     */
    public void init(net.minecraft.client.Minecraft minecraft, int width, int height) { this.width = width; this.height = height; rebuildWidgets(); }
    protected void init() {}
    protected void rebuildWidgets() { children.clear(); init(); }
    protected void addRenderableWidget(Button button) { children.add(button); }
    public List<Button> children() { return children; }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { children.forEach(button -> button.render(graphics)); }
}
