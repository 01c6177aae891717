// Stand-in for com.mojang.datafixers.Products (DataFixerUpper): the field group returned by RecordCodecBuilder.Instance.group.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Products {
    /**
     * Holds only three-field groups; DataFixerUpper's Products also has P1 through P16.
     */
    public static final class P3<O, T1, T2, T3> {
        public final RecordCodecBuilder<O, T1> t1;
        public final RecordCodecBuilder<O, T2> t2;
        public final RecordCodecBuilder<O, T3> t3;

        public P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }

        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> constructor) {
            return instance.apply3(this, constructor);
        }
    }
}
