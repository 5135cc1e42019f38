// The host's part, as Fabric Loader and Minecraft would play it, from typed commands.
import fr.zalvilio.harder.HarderMod;
import fr.zalvilio.harder.client.HarderClient;
import java.util.Locale;
import java.util.Scanner;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;

public class ExampleServer {
    static {
        new HarderMod().onInitialize();
        new HarderClient().onInitializeClient();
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        var players = server.getPlayerList().getPlayers();
        players.add(new ServerPlayer(server.overworld()));
        ServerPlayerEvents.JOIN.forEach(handler -> handler.accept(players.get(0)));
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            ServerPlayer player = players.get(0);
            switch (in.next()) {
                // Sets the level field directly, bypassing Minecraft's setExperienceLevels.
                case "xp" -> player.experienceLevel = in.nextInt();
                case "food" -> player.getFoodData().setFoodLevel(in.nextInt());
                case "mode" -> player.setGameMode(in.next());
                case "difficulty" -> server.overworld().setDifficulty(Difficulty.valueOf(in.next().toUpperCase()));
                case "tick" -> {
                    for (int n = in.nextInt(); n > 0; n--) {
                        player.tickCount++;
                        ServerTickEvents.END_SERVER_TICK.forEach(handler -> handler.accept(server));
                    }
                }
                case "respawn" -> {
                    // A new player at default health replaces the old one with no death, and
                    // listeners get alive as false.
                    players.set(0, new ServerPlayer(server.overworld()));
                    ServerPlayerEvents.AFTER_RESPAWN.forEach(handler -> handler.afterRespawn(player, players.get(0), false));
                }
                default -> System.out.println("Unknown command.");
            }
            System.out.printf(Locale.ROOT, "health %.1f/%.1f%n", players.get(0).getHealth(), players.get(0).getMaxHealth());
        }
    }
}
