// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final String name;
    private final Codec<F> codec;
    private final Function<O, F> getter;
    public RecordCodecBuilder(String name, Codec<F> codec, Function<O, F> getter) { this.name = name; this.codec = codec; this.getter = getter; }
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
    public static final class Instance<O> {
        /**
         * Only a five-field group exists here; DataFixerUpper's Instance has group overloads for
         * one to sixteen fields.
         */
        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) { return new P5<>(List.of(f1, f2, f3, f4, f5)); }
    }
    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }
    public record P5<O, F1, F2, F3, F4, F5>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> constructor) {
            return Codec.of(o -> { Map<String, Object> map = new LinkedHashMap<>(); fields.forEach(f -> map.put(f.name, f.encodeFrom(o))); return map; }, plain -> {
                Object[] v = fields.stream().map(f -> f.codec.decode(((Map<?, ?>) plain).get(f.name))).toArray();
                return constructor.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4]);
            });
        }
    }
    private Object encodeFrom(O object) { return codec.encode(getter.apply(object)); }
}
