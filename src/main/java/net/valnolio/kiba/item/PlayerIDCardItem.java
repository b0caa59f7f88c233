/*
 * Item whose use sends a C2S_RequestPlayerDataPacket through PacketHandler when pLevel.m_5776_()
 * is true, then returns the held stack through InteractionResultHolder.m_19092_.
 */
package net.valnolio.kiba.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.server.C2S_RequestPlayerDataPacket;

public class PlayerIDCardItem extends Item {

    public PlayerIDCardItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pLevel.m_5776_()) {
            // Request data from server when used on client
            PacketHandler.sendToServer(new C2S_RequestPlayerDataPacket());
        }
        // The stack in pUsedHand is returned as is; only the boolean given to m_19092_ varies,
        // reusing the same m_5776_ result that gated the packet.
        return InteractionResultHolder.m_19092_(pPlayer.m_21120_(pUsedHand), pLevel.m_5776_());
    }
}
