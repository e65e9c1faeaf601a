// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.UUID;

public class CompoundTag extends java.util.HashMap<String, Object> implements Tag {
    private <T> T get(String key, Class<T> type, T fallback) { return type.isInstance(get(key)) ? type.cast(get(key)) : fallback; }
    public long getLong(String key) { return get(key, Long.class, 0L); }
    public int getInt(String key) { return get(key, Integer.class, 0); }
    public String getString(String key) { return get(key, String.class, ""); }
    public UUID getUUID(String key) { return get(key, UUID.class, null); }
    public boolean hasUUID(String key) { return get(key) instanceof UUID; }
    /**
     * The type is ignored here; Minecraft gives an empty list when stored elements differ.
     */
    public ListTag getList(String key, int type) { return get(key, ListTag.class, new ListTag()); }
    public void putLong(String key, long value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void putUUID(String key, UUID value) { put(key, value); }
}
