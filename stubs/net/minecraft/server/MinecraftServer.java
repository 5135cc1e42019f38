// Stand-in for Minecraft
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/**
 * Unlike Minecraft's, this server isn't abstract.
 */
public class MinecraftServer {
    private final ServerLevel level = new ServerLevel();
    private final PlayerList playerList = new PlayerList();

    public ServerLevel overworld() { return level; }

    public PlayerList getPlayerList() { return playerList; }
}
