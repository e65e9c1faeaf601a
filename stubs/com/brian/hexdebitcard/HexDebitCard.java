// Stand-in for the hexdebitcard mod.
package com.brian.hexdebitcard;

import net.minecraft.world.item.Item;

public class HexDebitCard {
    public static final Item CARD = new Item(null);
    static { net.minecraft.core.registries.BuiltInRegistries.ITEM.put(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("hexdebitcard", "debit_card"), CARD); }

    public static boolean hasCard(net.minecraft.world.entity.player.Player player) { return player.getInventory().items.stream().anyMatch(stack -> stack.is(CARD)); }
}
