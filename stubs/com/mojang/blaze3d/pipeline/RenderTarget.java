// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget (Minecraft): a frame buffer to draw into; there is no GL, so binding it does nothing.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public void m_83947_(boolean setViewport) {
    }
}
