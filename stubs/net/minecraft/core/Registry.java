// Stand-in for Minecraft's Registry: values by key, in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keys = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public T getValue(Identifier id) { return byId.get(id); }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(keys.get(value)); }
    /**
     * A value that was never registered makes this throw a NullPointerException; Minecraft's
     * getKey returns null instead.
     */
    public Identifier getKey(T value) { return keys.get(value).identifier(); }
    public Holder<T> wrapAsHolder(T value) { return new Holder.Reference<>(keys.get(value), value); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key, id), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.byId.putIfAbsent(key.identifier(), value) != null) throw new IllegalStateException("Duplicate " + key);
        registry.keys.put(value, key);
        return value;
    }
}
