// Stand-in for Minecraft's DimensionDataStorage; saveAndReload() is a restart, and saves all.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage extends java.util.HashMap<String, SavedData> {
    private final java.util.Map<String, CompoundTag> saved = new java.util.HashMap<>();

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) computeIfAbsent(name, key -> saved.containsKey(key) ? factory.deserializer().apply(saved.get(key), null) : factory.constructor().get());
    }
    /**
     * Saves every entry, dirty or not; Minecraft saves only dirty data.
     */
    public void saveAndReload() { forEach((name, data) -> saved.put(name, data.save(new CompoundTag(), null))); clear(); }
}
