/*
 * Limits each player's maximum health by experience level and adds starvation damage below the
 * health levels where vanilla starvation stops. Player rules run on join, after respawn and at the
 * end of every server tick, so a level change takes effect within one tick. Starvation is checked
 * only in the tick path. The heart cap is a single attribute modifier under a fixed id, recomputed
 * each time from the player's current attribute value rather than stored anywhere else.
 */
package fr.zalvilio.harder;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HarderMod implements ModInitializer {
    public static final String MOD_ID = "harder";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The fixed id lets the cap be found, replaced or removed without touching any other
     * max-health modifier.
     */
    private static final Identifier HEALTH_LIMIT_MODIFIER_ID = Identifier.fromNamespaceAndPath(MOD_ID, "level_health_limit");

    private static final int STARTING_HEARTS = 3;
    private static final int VANILLA_HEARTS = 10;
    private static final int VANILLA_HEALTH_LEVEL = 10;
    private static final int STARVATION_DAMAGE_INTERVAL = 80;

    private static final float EASY_STARVATION_FLOOR = 10.0F;
    private static final float NORMAL_STARVATION_FLOOR = 1.0F;

    @Override
    public void onInitialize() {
        ServerPlayerEvents.JOIN.register(HarderMod::applyPlayerRules);
        // The cap goes on newPlayer, the instance that carries on after respawn.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> applyPlayerRules(newPlayer));

        ServerTickEvents.END_SERVER_TICK.register(server -> server.getPlayerList().getPlayers().forEach(HarderMod::tickPlayer));

        LOGGER.info("Harder loaded: players start at {} hearts and regain vanilla health by level {}.", STARTING_HEARTS, VANILLA_HEALTH_LEVEL);
    }

    private static void tickPlayer(ServerPlayer player) {
        applyPlayerRules(player);
        applyLethalStarvation(player);
    }

    private static void applyPlayerRules(ServerPlayer player) {
        applyLevelHeartLimit(player);
    }

    private static void applyLevelHeartLimit(ServerPlayer player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null) {
            return;
        }

        float oldMaxHealth = player.getMaxHealth();
        // Health is two points per heart, so level 0 gives 6.0 and level 10 or above gives 20.0.
        double targetMaxHealth = getTargetHeartCount(player.experienceLevel) * 2.0D;
        AttributeModifier currentModifier = maxHealth.getModifier(HEALTH_LIMIT_MODIFIER_ID);
        // Subtracting this mod's own modifier gives the max health the player would have without
        // the cap, including every other modifier.
        double unlockedMaxHealth = maxHealth.getValue();
        if (currentModifier != null) {
            unlockedMaxHealth -= currentModifier.amount();
        }

        // When the level allows at least that much, the cap is removed rather than turned into a
        // positive bonus, so it can only lower max health.
        if (targetMaxHealth >= unlockedMaxHealth) {
            if (currentModifier != null) {
                maxHealth.removeModifier(HEALTH_LIMIT_MODIFIER_ID);
            }
        } else {
            // For example, an uncapped 20 with a level 0 target of 6 gives -14.
            double modifierAmount = targetMaxHealth - unlockedMaxHealth;
            // The tolerance avoids rewriting an unchanged modifier on every tick.
            if (currentModifier == null || Math.abs(currentModifier.amount() - modifierAmount) > 0.001D) {
                maxHealth.addOrUpdateTransientModifier(new AttributeModifier(
                    HEALTH_LIMIT_MODIFIER_ID,
                    modifierAmount,
                    AttributeModifier.Operation.ADD_VALUE
                ));
            }
        }

        // Dead players still get the new cap, but their health is left alone.
        if (!player.isAlive()) {
            return;
        }

        float newMaxHealth = player.getMaxHealth();
        float currentHealth = player.getHealth();
        // When the cap shrinks, health is clamped down to it.
        if (currentHealth > newMaxHealth) {
            player.setHealth(newMaxHealth);
        } else if (newMaxHealth > oldMaxHealth) {
            // When the cap grows, health rises by the same amount, so a full 6 of 6 becomes 8 of
            // 8.
            player.setHealth(Math.min(newMaxHealth, currentHealth + (newMaxHealth - oldMaxHealth)));
        }
    }

    private static int getTargetHeartCount(int experienceLevel) {
        // Levels are clamped to 0..10, and integer division rounds down, so level 5 gives 35 / 10
        // = 3 bonus hearts, 6 in all.
        int boundedLevel = Math.max(0, Math.min(experienceLevel, VANILLA_HEALTH_LEVEL));
        int bonusHearts = boundedLevel * (VANILLA_HEARTS - STARTING_HEARTS) / VANILLA_HEALTH_LEVEL;
        return STARTING_HEARTS + bonusHearts;
    }

    /**
     * Keeps starvation going where vanilla stops it: every STARVATION_DAMAGE_INTERVAL ticks with an
     * empty food bar, a surviving, non-creative, non-spectator player on easy or normal takes one
     * point of starvation damage once their health is at or below that difficulty's vanilla floor.
     */
    private static void applyLethalStarvation(ServerPlayer player) {
        if (!player.isAlive() || player.isCreative() || player.isSpectator()) {
            return;
        }

        if (player.getFoodData().getFoodLevel() > 0) {
            return;
        }

        // Damage comes at most once per 80 ticks, keyed to the player's own tick counter.
        if (player.tickCount % STARVATION_DAMAGE_INTERVAL != 0) {
            return;
        }

        Difficulty difficulty = player.level().getDifficulty();
        // Only easy and normal get the extra damage.
        if (difficulty == Difficulty.PEACEFUL || difficulty == Difficulty.HARD) {
            return;
        }

        float health = player.getHealth();
        boolean easyWouldStopAtFiveHearts = difficulty == Difficulty.EASY && health <= EASY_STARVATION_FLOOR;
        boolean normalWouldStopBeforeDeath = difficulty == Difficulty.NORMAL && health <= NORMAL_STARVATION_FLOOR;
        // Above the floor for the difficulty, this method deals no damage.
        if (easyWouldStopAtFiveHearts || normalWouldStopBeforeDeath) {
            player.hurtServer(player.level(), player.damageSources().starve(), 1.0F);
        }
    }
}
