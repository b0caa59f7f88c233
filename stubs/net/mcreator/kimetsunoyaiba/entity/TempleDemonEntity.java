// Stand-in for net.mcreator.kimetsunoyaiba.entity.TempleDemonEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:temple_demon.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class TempleDemonEntity extends Monster {
    public TempleDemonEntity(EntityType<TempleDemonEntity> type, Level world) {
        super(type, world);
    }
}
