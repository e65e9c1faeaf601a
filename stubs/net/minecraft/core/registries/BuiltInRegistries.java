// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class BuiltInRegistries {
    public static final Registry<net.minecraft.world.item.Item> ITEM = new Registry<>();

    /**
     * Unknown ids give null, not Minecraft's air.
     */
    public static class Registry<T> extends HashMap<ResourceLocation, T> {
        public ResourceLocation getKey(T value) { return keySet().stream().filter(id -> get(id) == value).findFirst().orElse(null); }
    }
}
