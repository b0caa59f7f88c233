// Stand-in for net.mcreator.kimetsunoyaiba.procedures.ChangeBreathProcedure (Kimetsu no Yaiba): steps a KnY nichirin sword's selected form (`select`, backwards when sneaking) and sets its `select_name` and `cooltime`.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ChangeBreathProcedure {
    private static final int FORMS = 7;

    public static void execute(Entity entity, ItemStack itemstack) {
        if (entity == null) {
            return;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_());
        if (id == null || !id.m_135827_().equals("kimetsunoyaiba") || !id.m_135815_().startsWith("nichirinsword")) {
            return;
        }
        CompoundTag tag = itemstack.m_41784_();
        boolean first = !tag.m_128471_("change_flag");
        if (first) {
            tag.m_128379_("change_flag", true);
        } else {
            tag.m_128347_("select", tag.m_128459_("select") + (entity.m_6144_() ? -1 : 1));
        }
        double select = tag.m_128459_("select");
        select = select < 0 ? FORMS - 1 : select >= FORMS ? 0 : select;
        tag.m_128347_("select", select);
        String name = Component.m_237115_("kimetsu.breath.form" + (int) (select + 1)).getString();
        tag.m_128359_("select_name", name);
        tag.m_128347_("cooltime", 100);
        if (!first && entity instanceof Player player && !player.m_9236_().m_5776_()) {
            player.m_5661_(Component.m_237113_(name), false);
        }
    }
}
