// Stand-in for net.mcreator.kimetsunoyaiba.entity.Gyokko2Entity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:gyokko_2.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Gyokko2Entity extends Monster {
    public Gyokko2Entity(EntityType<Gyokko2Entity> type, Level world) {
        super(type, world);
    }
}
