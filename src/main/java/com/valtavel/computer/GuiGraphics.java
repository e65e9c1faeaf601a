/*
 * Wraps one PoseStack so drawing code can call GuiGraphics-style methods, passing that same stack
 * into each GuiComponent and Font call that accepts one. Screen size, item rendering and scissor
 * calls go through Minecraft or GuiComponent statics and never touch the stack.
 */
package com.valtavel.computer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Thin shim over a PoseStack that exposes GuiGraphics-style drawing methods,
 * delegating to the PoseStack-based GuiComponent and Font calls.
 */
final class GuiGraphics {
    /**
     * Shared by every stack-taking call, so transforms pushed on it by the caller apply to fills
     * and text drawn here.
     */
    private final PoseStack pose;

    GuiGraphics(PoseStack pose) {
        this.pose = pose;
    }

    PoseStack pose() {
        return pose;
    }

    /**
     * Read afresh from the Minecraft instance on each call rather than cached, so it tracks the
     * current value.
     */
    int guiWidth() {
        return Minecraft.m_91087_().m_91268_().m_85445_();
    }

    int guiHeight() {
        return Minecraft.m_91087_().m_91268_().m_85446_();
    }

    void fill(int x1, int y1, int x2, int y2, int color) {
        GuiComponent.m_93172_(this.pose, x1, y1, x2, y2, color);
    }

    /**
     * The shadow flag only picks which of two Font methods gets the same arguments, and each
     * overload below does the same.
     */
    void drawString(Font font, String str, int x, int y, int color, boolean shadow) {
        if (shadow) {
            font.m_92750_(this.pose, str, x, y, color);
        } else {
            font.m_92883_(this.pose, str, x, y, color);
        }
    }

    void drawString(Font font, Component str, int x, int y, int color, boolean shadow) {
        if (shadow) {
            font.m_92763_(this.pose, str, x, y, color);
        } else {
            font.m_92889_(this.pose, str, x, y, color);
        }
    }

    void drawString(Font font, FormattedCharSequence seq, int x, int y, int color, boolean shadow) {
        if (shadow) {
            font.m_92744_(this.pose, seq, x, y, color);
        } else {
            font.m_92877_(this.pose, seq, x, y, color);
        }
    }

    void drawCenteredString(Font font, String str, int x, int y, int color) {
        GuiComponent.m_93208_(this.pose, font, str, x, y, color);
    }

    void drawWordWrap(Font font, Component text, int x, int y, int width, int color) {
        // Font splits the text into lines fitting width; each line is drawn at x while y grows by
        // the font's f_92714_, so with a step of 9 three lines starting at 10 land at 10, 19 and
        // 28.
        for (FormattedCharSequence line : font.m_92923_(text, width)) {
            font.m_92877_(this.pose, line, x, y, color);
            y += font.f_92714_;
        }
    }

    /**
     * The stack is not passed here, so its transforms do not reach item drawing.
     */
    void renderItem(ItemStack stack, int x, int y) {
        Minecraft.m_91087_().m_91291_().m_115203_(stack, x, y);
    }

    /**
     * Coordinates go straight to GuiComponent without the pose.
     */
    void enableScissor(int x1, int y1, int x2, int y2) {
        GuiComponent.m_239260_(x1, y1, x2, y2);
    }

    void disableScissor() {
        GuiComponent.m_240060_();
    }
}
