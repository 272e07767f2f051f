// Stand-in for DataFixerUpper's MapCodec: the stand-in saves nothing, so it holds nothing.
package com.mojang.serialization;

public class MapCodec<A> {
}
