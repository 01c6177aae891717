// Stand-in for net.minecraft.world.food.FoodData (Minecraft): a player's hunger.
package net.minecraft.world.food;

/**
 * Only getters and setters; nothing eats or starves here.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() {
        return foodLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public void m_38705_(int level) {
        foodLevel = level;
    }

    public void m_38717_(float level) {
        saturationLevel = level;
    }
}
