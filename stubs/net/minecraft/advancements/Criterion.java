// Stand-in for net.minecraft.advancements.Criterion (Minecraft): one named criterion of an advancement.
package net.minecraft.advancements;

public class Criterion {
}
