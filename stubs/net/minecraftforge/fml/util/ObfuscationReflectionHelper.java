// Stand-in for net.minecraftforge.fml.util.ObfuscationReflectionHelper (Minecraft Forge): finds a field by its SRG name (names are SRG already here), made accessible.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    public static Field findField(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Unable to locate field " + fieldName + " on " + clazz.getName(), e);
        }
    }
}
