// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    /**
     * Keys carry no registry name here.
     */
    public static final ResourceKey<MenuType<?>> MENU = new ResourceKey<>();
    public static final ResourceKey<CreativeModeTab> CREATIVE_MODE_TAB = new ResourceKey<>();
}
