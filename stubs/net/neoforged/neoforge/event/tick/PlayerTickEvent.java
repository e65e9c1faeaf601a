// Stand-in for NeoForge's PlayerTickEvent.
package net.neoforged.neoforge.event.tick;

public abstract class PlayerTickEvent {
    /**
     * Post extends PlayerEvent directly here, not PlayerTickEvent.
     */
    public static class Post extends net.neoforged.neoforge.event.entity.player.PlayerEvent {
        public Post(net.minecraft.world.entity.player.Player player) { super(player); }
    }
}
