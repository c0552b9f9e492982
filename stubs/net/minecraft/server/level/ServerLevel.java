// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    /**
     * Tied to a client level that setBlock mirrors into, which the game's levels are not.
     */
    public ServerLevel(ClientLevel client) { super(false, client); }
    public ServerChunkCache getChunkSource() { return chunkSource; }
}
