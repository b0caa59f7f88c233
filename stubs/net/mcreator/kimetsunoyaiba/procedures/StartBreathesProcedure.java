// Stand-in for net.mcreator.kimetsunoyaiba.procedures.StartBreathesProcedure (Kimetsu no Yaiba): starts the selected form of a KnY nichirin sword (flower swords 1401+, the others 101+): `breathes`, `skill`, counters, item cooldown.
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class StartBreathesProcedure {
    public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
        if (entity == null) {
            return;
        }
        Item item = itemstack.m_41720_();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null || !id.m_135827_().equals("kimetsunoyaiba") || !id.m_135815_().startsWith("nichirinsword")) {
            return;
        }
        if (entity.getPersistentData().m_128459_("skill") != 0) {
            if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237115_("kimetsu.custom.start_breath1"), true);
            }
            return;
        }
        boolean flower = item == KimetsunoyaibaModItems.NICHIRINSWORD_KANAWO.get() || item == KimetsunoyaibaModItems.NICHIRINSWORD_KANAE.get()
                || item == KimetsunoyaibaModItems.NICHIRINSWORD_CHERRY_BLOSSOM.get();
        double breathes = (flower ? 1401 : 101) + itemstack.m_41784_().m_128459_("select");
        entity.getPersistentData().m_128347_("breathes", breathes);
        entity.getPersistentData().m_128347_("skill", breathes);
        for (String counter : new String[] {"cnt1", "cnt2", "cnt3", "cnt4", "cnt5", "Damage"}) {
            entity.getPersistentData().m_128347_(counter, 0);
        }
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(item, (int) Math.round(CalculateCooldownTimeProcedure.execute(entity, itemstack)));
            String name = itemstack.m_41784_().m_128461_("select_name");
            if (!player.m_9236_().m_5776_() && !name.isEmpty()) {
                player.m_5661_(Component.m_237113_(name), true);
            }
        }
    }
}
