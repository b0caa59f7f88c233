// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (Minecraft): default value and sanitising.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    /**
     * Drops descriptionId, which the game's Attribute keeps.
     */
    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        return value;
    }
}
