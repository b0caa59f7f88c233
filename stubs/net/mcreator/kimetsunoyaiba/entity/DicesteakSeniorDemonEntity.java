// Stand-in for net.mcreator.kimetsunoyaiba.entity.DicesteakSeniorDemonEntity (Kimetsu no Yaiba): a KnY demon as a plain monster, registered as kimetsunoyaiba:dicesteak_senior_demon.
package net.mcreator.kimetsunoyaiba.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DicesteakSeniorDemonEntity extends Monster {
    public DicesteakSeniorDemonEntity(EntityType<DicesteakSeniorDemonEntity> type, Level world) {
        super(type, world);
    }
}
