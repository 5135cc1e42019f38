// Stand-in for Minecraft
package net.minecraft.server.level;

import net.minecraft.world.Difficulty;

public class ServerLevel {
    /**
     * Minecraft reads this from level data.
     */
    private Difficulty difficulty = Difficulty.EASY;

    public Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
}
