// Stand-in for Fabric API
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayerEvents {
    /**
     * A plain list here; Fabric dispatches through invoker().
     */
    public static final Event<Consumer<ServerPlayer>> JOIN = new Event<>();
    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>();

    public interface AfterRespawn {
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
