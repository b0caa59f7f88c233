/*
 * Tells the client the skillMode and skillType of the entity with the given id. The handler passes
 * them to TransparentWorldInfoManager.updateSkill on the client main thread.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.client.TransparentWorldInfoManager;

public class S2C_MobSkillInfoPacket {
    private final int entityId;
    private final int skillMode;
    private final String skillType;

    public S2C_MobSkillInfoPacket(int entityId, int skillMode, String skillType) {
        this.entityId = entityId;
        this.skillMode = skillMode;
        this.skillType = skillType;
    }

    public S2C_MobSkillInfoPacket(FriendlyByteBuf buf) {
        this.entityId = buf.m_130242_();
        this.skillMode = buf.m_130242_();
        this.skillType = buf.m_130277_();
    }

    /**
     * Writes entityId, skillMode and then skillType; the buffer constructor reads them back in the
     * same order, so both must change together.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(this.entityId);
        buf.m_130130_(this.skillMode);
        buf.m_130070_(this.skillType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // DistExecutor runs the update only on the client, so a dedicated server never touches
            // the client-side manager.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                TransparentWorldInfoManager.updateSkill(entityId, skillMode, skillType);
            });
        });
        return true;
    }
}
