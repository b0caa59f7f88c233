/*
 * Checks that calling KnY's GetPowerFixProcedure runs the mod's own fix in its place: for a player
 * set on the ground with y_power 40, the call must set flag_Change, leave canFly false and make
 * y_power 1.5.
 */
package net.valnolio.kiba.mixintest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.procedures.GetPowerFixProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Host;

class GetPowerFixProcedureMixinTest {
    @Test
    void kimetsuPowerFixRunsValnolioFixInstead() {
        ServerPlayer player = Host.join("PowerFixTester", 0);
        player.setOnGround(true);
        CompoundTag data = player.getPersistentData();
        data.m_128347_("y_power", 40);

        GetPowerFixProcedure.execute(player.m_9236_(), player);

        assertTrue(data.m_128471_("flag_Change"));
        assertFalse(data.m_128471_("canFly"));
        assertEquals(1.5, data.m_128459_("y_power"), 1e-9);
    }
}
