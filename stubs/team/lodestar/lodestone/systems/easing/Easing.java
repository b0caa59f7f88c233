// Stand-in for team.lodestar.lodestone.systems.easing.Easing (Lodestone): named easing curves, found again by name.
package team.lodestar.lodestone.systems.easing;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds five names only, looked up by valueOf; unlike Lodestone's curves, these compute no easing.
 */
public class Easing {
    private static final Map<String, Easing> EASINGS = new HashMap<>();

    public static final Easing LINEAR = new Easing("linear");
    public static final Easing QUAD_OUT = new Easing("quadOut");
    public static final Easing SINE_IN = new Easing("sineIn");
    public static final Easing SINE_IN_OUT = new Easing("sineInOut");
    public static final Easing EXPO_OUT = new Easing("expoOut");

    public final String name;

    private Easing(String name) {
        this.name = name;
        EASINGS.put(name, this);
    }

    public static Easing valueOf(String name) {
        return EASINGS.get(name);
    }
}
