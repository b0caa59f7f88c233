// Stand-in for net.mcreator.kimetsunoyaiba.entity.KaigakuEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:kaigaku.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class KaigakuEntity extends Monster {
    public KaigakuEntity(EntityType<KaigakuEntity> type, Level world) {
        super(type, world);
    }
}
