// Stand-in for com.mojang.serialization.Codec (DataFixerUpper): two-way conversion between a value and a plain Java tree (Map / List / Number / String / Boolean, e.g. what gson parses JSON into).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public interface Codec<A> {
    A decode(Object input);

    Object encode(A value);

    /**
     * A non-number input throws ClassCastException here, where DataFixerUpper returns an error
     * result.
     */
    Codec<Double> DOUBLE = of(in -> ((Number) in).doubleValue(), v -> v);
    Codec<String> STRING = of(in -> (String) in, v -> v);

    private static <A> Codec<A> of(java.util.function.Function<Object, A> decoder, java.util.function.Function<A, Object> encoder) {
        return new Codec<>() {
            public A decode(Object input) {
                return decoder.apply(input);
            }

            public Object encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(in -> {
            Map<K, V> out = new LinkedHashMap<>();
            ((Map<?, ?>) in).forEach((k, v) -> out.put(keyCodec.decode(k), valueCodec.decode(v)));
            return out;
        }, map -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(keyCodec.encode(k), valueCodec.encode(v)));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public A decode(Map<String, Object> input) {
                // Throws on a missing key, where DataFixerUpper reports the missing field as an
                // error result.
                if (!input.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + input);
                return self.decode(input.get(name));
            }

            public void encode(A value, Map<String, Object> output) {
                output.put(name, self.encode(value));
            }
        };
    }
}
