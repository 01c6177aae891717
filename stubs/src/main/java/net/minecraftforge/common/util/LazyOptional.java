// Stand-in for net.minecraftforge.common.util.LazyOptional (Forge): a capability value that may be absent.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier::get);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private T value() {
        // A null supplier result reads as empty and is fetched again next call, where Forge
        // throws.
        if (value == null && supplier != null)
            value = supplier.get();
        return value;
    }

    public boolean isPresent() {
        return value() != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T v = value();
        if (v != null)
            consumer.accept(v);
    }

    public <U> java.util.Optional<U> map(Function<? super T, ? extends U> mapper) {
        T v = value();
        return v == null ? java.util.Optional.empty() : java.util.Optional.ofNullable(mapper.apply(v));
    }

    public T orElse(T other) {
        T v = value();
        return v != null ? v : other;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * Empty here, whereas Forge's invalidate makes the optional empty and notifies its listeners.
     */
    public void invalidate() {
    }

    @FunctionalInterface
    public interface NonNullSupplier<T> {
        T get();
    }

    @FunctionalInterface
    public interface NonNullConsumer<T> extends Consumer<T> {
    }
}
