// Stand-in for the host's NBT Tag: 8 is a string, 9 a list, 10 a compound.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
