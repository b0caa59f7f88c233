// Stand-in for net.minecraft.world.entity.ai.goal.Goal (Minecraft): an AI goal; the host keeps goals but does not run them.
package net.minecraft.world.entity.ai.goal;

public class Goal {
    public boolean m_8036_() {
        return false;
    }

    public boolean m_8045_() {
        return m_8036_();
    }
}
