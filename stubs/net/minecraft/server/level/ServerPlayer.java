// Stand-in for Minecraft
package net.minecraft.server.level;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;

public class ServerPlayer {
    public int experienceLevel;
    public int tickCount;
    private final ServerLevel level;
    private final AttributeInstance maxHealth = new AttributeInstance(20.0D);
    private final FoodData foodData = new FoodData();
    private String gameMode = "survival";
    private float health = 20.0F;

    public ServerPlayer(ServerLevel level) { this.level = level; }

    /**
     * Ignores the argument, so every attribute is the one max-health instance.
     */
    public AttributeInstance getAttribute(Attributes attribute) { return maxHealth; }

    public float getMaxHealth() { return (float) maxHealth.getValue(); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public boolean isAlive() { return health > 0.0F; }

    public void setGameMode(String gameMode) { this.gameMode = gameMode; }

    public boolean isCreative() { return gameMode.equals("creative"); }

    public boolean isSpectator() { return gameMode.equals("spectator"); }

    public FoodData getFoodData() { return foodData; }

    public ServerLevel level() { return level; }

    public DamageSources damageSources() { return new DamageSources(); }

    /**
     * Subtracts straight from health, ignoring level and source, unlike Minecraft's checked
     * damage.
     */
    public void hurtServer(ServerLevel level, String source, float amount) { setHealth(health - amount); }
}
