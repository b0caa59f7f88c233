// Stand-in for net.minecraft.client.Minecraft (Minecraft): the client: its options, the local player and the level it plays in, the open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public final Options f_91066_ = new Options();
    private final Window window = new Window();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen screen;

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    // The screen is kept; when one opens, every key is let go and the screen is initialised with the GUI-scaled window size.
    public void m_91152_(Screen screen) {
        // Unlike Minecraft, the old screen's removed() is not called, and null never becomes the
        // title screen.
        this.screen = screen;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.init(this, window.m_85445_(), window.m_85446_());
        }
    }

    public boolean shouldEntityAppearGlowing(Entity entity) {
        // Only the glowing effect counts; Minecraft also counts the glowing tag and spectator
        // outlines.
        return entity instanceof LivingEntity living && living.m_21023_(MobEffects.f_19619_);
    }

    // The client's rendering side: user, resources, textures, main target, buffers,
    // entity models and renderers, item renderer, font, game renderer.
    public final Font f_91062_ = new Font();
    private final User user = new User("Dev");
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    public final GameRenderer f_91063_ = new GameRenderer(this);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public User m_91094_() {
        return user;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
