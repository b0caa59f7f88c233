// Stand-in for net.mcreator.kimetsunoyaiba.entity.YahabaEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:yahaba.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class YahabaEntity extends Monster {
    public YahabaEntity(EntityType<YahabaEntity> type, Level world) {
        super(type, world);
    }
}
