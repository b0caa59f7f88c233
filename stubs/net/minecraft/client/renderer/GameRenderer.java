// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft): renders a frame (host-side render) in the game's order: with a level, the camera at the player's eyes, the entities (seen as in third person; glowing ones outlined in their team colour, then the outline post effect f_109121_) and the level stages, then the GUI overlays (Pre, and Post unless cancelled); then the open screen. Draws nothing: the GuiGraphics it returns, the client's buffer source and outlined() keep what was drawn.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();

    private final Camera mainCamera = new Camera();
    private final Map<Entity, Integer> outlined = new LinkedHashMap<>();
    private PostChain f_109121_;

    // Starts with the entity outline post effect (minecraft:shaders/post/entity_outline.json) in f_109121_.
    public GameRenderer(Minecraft minecraft) {
        try {
            f_109121_ = new PostChain(minecraft.m_91097_(), minecraft.m_91098_(), minecraft.m_91385_(), new ResourceLocation("shaders/post/entity_outline.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ShaderInstance m_172817_() {
        return POSITION_TEX_SHADER;
    }

    // The entities drawn with an outline in the last frame, with the outline colour (their team colour).
    public Map<Entity, Integer> outlined() {
        return outlined;
    }

    public GuiGraphics render(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics guiGraphics = new GuiGraphics();
        if (minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
            renderLevel(minecraft, partialTick);
            Window window = minecraft.m_91268_();
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, guiGraphics, partialTick, overlay.type()))) {
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, guiGraphics, partialTick, overlay.type()));
                }
            }
        }
        if (minecraft.screen != null) {
            minecraft.screen.m_88315_(guiGraphics, 0, 0, partialTick);
        }
        return guiGraphics;
    }

    private void renderLevel(Minecraft minecraft, float partialTick) {
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        buffers.clear();
        outlined.clear();
        mainCamera.setup(minecraft.f_91074_, partialTick);
        Window window = minecraft.m_91268_();
        Matrix4f projection = new Matrix4f().setPerspective((float) Math.toRadians(70.0), (float) window.m_85441_() / window.m_85442_(), 0.05F, 1024.0F);
        PoseStack poseStack = new PoseStack();
        Vec3 camera = mainCamera.m_90583_();
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (minecraft.shouldEntityAppearGlowing(entity)) {
                outlined.put(entity, entity.getTeamColor());
            }
            double x = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()) - camera.f_82479_;
            double y = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()) - camera.f_82480_;
            double z = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()) - camera.f_82481_;
            dispatcher.render(entity, x, y, z, entity.m_146908_(), partialTick, poseStack, buffers, dispatcher.m_114394_(entity, partialTick));
        }
        stage(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poseStack, projection, partialTick);
        if (!outlined.isEmpty() && f_109121_ != null) {
            f_109121_.m_110023_(partialTick);
        }
        stage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, poseStack, projection, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES, poseStack, projection, partialTick);
    }

    private void stage(RenderLevelStageEvent.Stage stage, PoseStack poseStack, Matrix4f projection, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, projection, partialTick, mainCamera));
    }
}
