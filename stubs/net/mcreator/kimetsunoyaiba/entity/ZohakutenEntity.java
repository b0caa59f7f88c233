// Stand-in for net.mcreator.kimetsunoyaiba.entity.ZohakutenEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:zohakuten.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ZohakutenEntity extends Monster {
    public ZohakutenEntity(EntityType<ZohakutenEntity> type, Level world) {
        super(type, world);
    }
}
