// Stand-in for net.mcreator.kimetsunoyaiba.entity.NakimeEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:nakime.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class NakimeEntity extends Monster {
    public NakimeEntity(EntityType<NakimeEntity> type, Level world) {
        super(type, world);
    }
}
