// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends net.minecraft.world.level.Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
