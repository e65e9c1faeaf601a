// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress { void onPress(Button button); }
    private final Component message;
    private final OnPress onPress;
    private int x, y;

    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    /**
     * Width and height are ignored here; Minecraft's builder keeps them as the button's size.
     */
    public Button bounds(int x, int y, int width, int height) { this.x = x; this.y = y; return this; }
    public Button build() { return this; }
    public Component getMessage() { return message; }
    public void onPress() { onPress.onPress(this); }
    public void render(net.minecraft.client.gui.GuiGraphics graphics) { graphics.drawString(null, "[" + message.getString() + "]", x, y, 0); }
}
