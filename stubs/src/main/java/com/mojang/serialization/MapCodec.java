// Stand-in for com.mojang.serialization.MapCodec (DataFixerUpper): reads/writes a value as entries of a Map; the building block of record codecs.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract A decode(Map<String, Object> input);

    public abstract void encode(A value, Map<String, Object> output);

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public A decode(Map<String, Object> input) {
                return value;
            }

            public void encode(A v, Map<String, Object> output) {
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            public A decode(Object input) {
                // A non-map input throws ClassCastException, where DataFixerUpper would return an
                // error result.
                return self.decode((Map<String, Object>) input);
            }

            public Object encode(A value) {
                Map<String, Object> out = new LinkedHashMap<>();
                self.encode(value, out);
                return out;
            }
        };
    }
}
