// Stand-in for net.mcreator.kimetsunoyaiba.entity.Muzan2Entity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:muzan_2.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Muzan2Entity extends Monster {
    public Muzan2Entity(EntityType<Muzan2Entity> type, Level world) {
        super(type, world);
    }
}
