// Stand-in for Minecraft's GuiGraphics: prints the text drawn, row by row.
package net.minecraft.client.gui;

import java.util.Map;
import java.util.TreeMap;

public class GuiGraphics extends TreeMap<Integer, Map<Integer, String>> {
    /**
     * fill paints nothing here, unlike Minecraft, which fills the rectangle with the colour.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {}
    public void drawString(Font font, String text, int x, int y, int color) { computeIfAbsent(y, row -> new TreeMap<>()).put(x, text); }
    public void renderItem(net.minecraft.world.item.ItemStack stack, int x, int y) { drawString(null, "<" + net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem()) + ">", x, y, 0); }
    @Override public String toString() { StringBuilder out = new StringBuilder(); values().forEach(row -> out.append(String.join("  ", row.values())).append('\n')); return out.toString(); }
}
