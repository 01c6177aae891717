// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (DataFixerUpper): one field of a record (getter + field codec); group(...).apply(...) joins fields into the record's codec.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    public final Function<O, F> getter;
    public final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    public static final class Instance<O> {
        /**
         * Only three-field groups exist here; DataFixerUpper's Instance groups from one to sixteen
         * fields.
         */
        public <F1, F2, F3> Products.P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new Products.P3<>(f1, f2, f3);
        }

        public <F1, F2, F3> RecordCodecBuilder<O, O> apply3(Products.P3<O, F1, F2, F3> fields, Function3<F1, F2, F3, O> constructor) {
            MapCodec<O> whole = new MapCodec<>() {
                public O decode(Map<String, Object> in) {
                    // A failing field throws here, where DataFixerUpper returns an error result.
                    return constructor.apply(fields.t1.codec.decode(in), fields.t2.codec.decode(in), fields.t3.codec.decode(in));
                }

                public void encode(O value, Map<String, Object> out) {
                    fields.t1.codec.encode(fields.t1.getter.apply(value), out);
                    fields.t2.codec.encode(fields.t2.getter.apply(value), out);
                    fields.t3.codec.encode(fields.t3.getter.apply(value), out);
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), whole);
        }
    }
}
