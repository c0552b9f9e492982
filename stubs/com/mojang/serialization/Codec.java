// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(s -> s, o -> (String) o);
    Codec<Integer> INT = of(i -> i, o -> ((Number) o).intValue());
    Object encode(A value);
    A decode(Object plain);
    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object plain) { return decoder.apply(plain); }
        };
    }
    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, Integer> check = i -> {
            // Out-of-range values throw here. DataFixerUpper's intRange reports them as an error
            // DataResult instead.
            if (i < min || i > max) throw new IllegalStateException("Value " + i + " outside of range [" + min + ":" + max + "]");
            return i;
        };
        return INT.xmap(check, check);
    }
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return of(b -> encode(from.apply(b)), o -> to.apply(decode(o))); }
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
