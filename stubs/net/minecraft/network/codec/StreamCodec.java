// Stand-in for Minecraft's StreamCodec, a marker.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public class StreamCodec<B, V> {
    public interface Function5<P1, P2, P3, P4, P5, R> { R apply(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5); }

    /**
     * Codecs and getters are ignored here; Minecraft builds a codec writing each field in order.
     */
    public static <B, V, T1, T2> StreamCodec<B, V> composite(StreamCodec<?, T1> codec1, Function<V, T1> getter1,
            StreamCodec<?, T2> codec2, Function<V, T2> getter2, BiFunction<T1, T2, V> constructor) { return new StreamCodec<>(); }
    public static <B, V, T1, T2, T3, T4, T5> StreamCodec<B, V> composite(StreamCodec<?, T1> codec1, Function<V, T1> getter1,
            StreamCodec<?, T2> codec2, Function<V, T2> getter2, StreamCodec<?, T3> codec3, Function<V, T3> getter3,
            StreamCodec<?, T4> codec4, Function<V, T4> getter4, StreamCodec<?, T5> codec5, Function<V, T5> getter5,
            Function5<T1, T2, T3, T4, T5, V> constructor) { return new StreamCodec<>(); }
}
