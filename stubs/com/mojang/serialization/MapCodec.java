// Stand-in for DFU's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Supplier;

public interface MapCodec<A> {
    /**
     * Returns the value directly, unlike DFU, which returns a DataResult.
     */
    A decode(JsonElement input);

    static <A> MapCodec<A> unit(Supplier<A> value) { return input -> value.get(); }
}
