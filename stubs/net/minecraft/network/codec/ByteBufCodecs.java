// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

public class ByteBufCodecs {
    public static final StreamCodec<Object, Integer> VAR_INT = new StreamCodec<>();
    public static final StreamCodec<Object, Long> VAR_LONG = new StreamCodec<>();
    public static final StreamCodec<Object, String> STRING_UTF8 = new StreamCodec<>();
}
