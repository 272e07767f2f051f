// Stand-in for the host's DataComponentType: the key of one kind of item data.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
