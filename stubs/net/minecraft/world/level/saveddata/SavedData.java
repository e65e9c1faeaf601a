// Stand-in for Minecraft's SavedData.
package net.minecraft.world.level.saveddata;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public record Factory<T extends SavedData>(java.util.function.Supplier<T> constructor, java.util.function.BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer) {}

    public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider lookup);
    /**
     * Does nothing here, unlike Minecraft's dirty flag.
     */
    public void setDirty() {}
}
