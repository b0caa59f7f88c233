// Stand-in for net.minecraft.client.renderer.MultiBufferSource (Minecraft): buffers by render type. BufferSource records (host-side) the render types asked for, the vertices ended in each and the text drawn into it, until the host clears it for the next frame.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import net.minecraft.client.gui.Font;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final List<RenderType> requested = new ArrayList<>();
        private final Map<RenderType, Integer> vertices = new HashMap<>();
        private final List<Font.Text> texts = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            return new Counter(renderType);
        }

        /**
         * Empty here; in the game this call draws and empties every pending buffer.
         */
        public void m_109911_() {
        }

        public List<RenderType> requested() {
            return requested;
        }

        public int vertices(RenderType renderType) {
            return vertices.getOrDefault(renderType, 0);
        }

        public List<Font.Text> texts() {
            return texts;
        }

        public void clear() {
            requested.clear();
            vertices.clear();
            texts.clear();
        }

        private final class Counter implements VertexConsumer {
            private final RenderType renderType;

            Counter(RenderType renderType) {
                this.renderType = renderType;
            }

            @Override
            public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                return this;
            }

            @Override
            public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
                return this;
            }

            @Override
            public VertexConsumer m_7421_(float u, float v) {
                return this;
            }

            @Override
            public VertexConsumer m_86008_(int overlay) {
                return this;
            }

            @Override
            public VertexConsumer m_85969_(int light) {
                return this;
            }

            @Override
            public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
                return this;
            }

            @Override
            public void m_5752_() {
                // Only counts each call against its render type; every value given to the other
                // methods is dropped, where the game writes them into the buffer.
                vertices.merge(renderType, 1, Integer::sum);
            }
        }
    }
}
