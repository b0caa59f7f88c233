// Stand-in for top.theillusivec4.curios.common.event.CuriosEventHandler (Curios): attaches the curios inventory to living entities whose type has slots, runs its tick on the server, and registers the curios command whenever the server builds its commands.
package top.theillusivec4.curios.common.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import top.theillusivec4.curios.common.capability.CurioInventoryCapability;
import top.theillusivec4.curios.common.data.CuriosEntityManager;
import top.theillusivec4.curios.server.command.CuriosCommand;

/**
 * Attaches an inventory only when the entity's type has at least one slot, so
 * CurioInventoryCapability.get returns null for all other entities and the tick skips them.
 */
@Mod.EventBusSubscriber(modid = "curios")
public class CuriosEventHandler {
    @SubscribeEvent
    public static void attachEntitiesCapabilities(AttachCapabilitiesEvent<Entity> evt) {
        if (evt.getObject() instanceof LivingEntity livingEntity) {
            Map<String, Integer> slots = CuriosEntityManager.getEntitySlots(livingEntity.m_6095_());
            if (!slots.isEmpty()) {
                evt.addCapability(new ResourceLocation("curios", "inventory"), new CurioInventoryCapability(livingEntity, slots));
            }
        }
    }

    @SubscribeEvent
    public static void tick(LivingEvent.LivingTickEvent evt) {
        LivingEntity livingEntity = evt.getEntity();
        if (!livingEntity.m_9236_().m_5776_()) {
            CurioInventoryCapability inventory = CurioInventoryCapability.get(livingEntity);
            if (inventory != null) {
                inventory.tick();
            }
        }
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent evt) {
        CuriosCommand.register(evt.getDispatcher());
    }
}
