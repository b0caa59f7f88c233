// Stand-in for net.minecraft.util.Mth (Minecraft): the math helpers our code calls.
package net.minecraft.util;

public class Mth {
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static int m_216271_(RandomSource random, int min, int max) {
        return min + random.m_188503_(max - min + 1);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
