// Stand-in for net.minecraft.world.level.GameRules (Minecraft): registered rule keys with their types and defaults, and one set of values per server.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> REGISTERED = new LinkedHashMap<>();

    public static final Key<BooleanValue> RULE_DAYLIGHT = m_46189_("doDaylightCycle", Category.UPDATES, BooleanValue.m_46250_(true));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public static synchronized <T extends Value<T>> Key<T> m_46189_(String id, Category category, Type<T> type) {
        if (REGISTERED.keySet().stream().anyMatch(key -> key.getId().equals(id))) {
            throw new IllegalStateException("Duplicate game rule registration for " + id);
        }
        Key<T> key = new Key<>(id);
        REGISTERED.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Value<T>> T m_46170_(Key<T> key) {
        // Builds a rule's value on first read and throws for a key never registered, whereas
        // Minecraft fills every value when GameRules is constructed and getRule gives null for an
        // unknown key.
        return (T) rules.computeIfAbsent(key, k -> {
            Type<?> type = REGISTERED.get(k);
            if (type == null) {
                throw new IllegalArgumentException("Unregistered game rule " + k.getId());
            }
            return type.create();
        });
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).get();
    }

    public int getInt(Key<IntegerValue> key) {
        return m_46170_(key).get();
    }

    public enum Category {
        PLAYER,
        UPDATES,
        MISC
    }

    public static final class Key<T extends Value<T>> {
        private final String id;

        Key(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static final class Type<T extends Value<T>> {
        private final Supplier<T> constructor;

        Type(Supplier<T> constructor) {
            this.constructor = constructor;
        }

        T create() {
            return constructor.get();
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public boolean get() {
            return value;
        }

        /**
         * Ignores the server here and in IntegerValue.set, so no change callback runs, unlike
         * Minecraft, which calls onChanged after setting.
         */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public static Type<IntegerValue> create(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        public int get() {
            return value;
        }

        public void set(int value, MinecraftServer server) {
            this.value = value;
        }
    }
}
