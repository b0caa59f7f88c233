// Stand-in for net.minecraftforge.common.data.ExistingFileHelper (Minecraft Forge): the data generators' file checker, passed along only.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
