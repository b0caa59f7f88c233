// Stand-in for net.minecraft.world.level.storage.LevelData (Minecraft): a level's saved data, here its game rules.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
    GameRules m_5470_();
}
