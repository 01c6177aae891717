// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (Minecraft): the kind of a synched entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) {
        return value;
    }
}
