// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Player {
    public int tickCount;
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
    private final Level level;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    private double x, y, z;

    public Player(Level level, UUID uuid) { this.level = level; this.uuid = uuid; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Inventory getInventory() { return inventory; }
    /**
     * Only records the coordinates; no bounding box or chunk position update.
     */
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
}
