// Stand-in for net.minecraft.world.food.FoodData (Minecraft): food level, saturation and exhaustion (exhaustion eats saturation, then food).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    private float exhaustionLevel;

    public int m_38702_() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void m_38703_(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0f);
    }

    /**
     * Unlike Minecraft's tick(Player), spends exhaustion only, with no difficulty check, healing
     * or starvation damage.
     */
    public void tick() {
        if (exhaustionLevel > 4.0f) {
            exhaustionLevel -= 4.0f;
            if (saturationLevel > 0.0f) {
                saturationLevel = Math.max(saturationLevel - 1.0f, 0.0f);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }
}
