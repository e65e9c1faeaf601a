/*
 * Registers the computer block, its block item, a menu type and a creative tab through deferred
 * registers tied to the mod event bus, and wires protocol and client screen registration onto that
 * same bus. It also listens on the game event bus for player login and end-of-tick events, and
 * passes each server-side player to ComputerService.retryPending at login and then every 40 ticks.
 */
package com.valtavel.computer;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(HexComputer.ID)
public final class HexComputer {
    public static final String ID = "hexcomputer";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);

    public static final DeferredBlock<ComputerBlock> BLOCK = BLOCKS.register("computer",
            () -> new ComputerBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(2.5F)
                    .sound(SoundType.METAL).noOcclusion()));
    /**
     * The supplier calls BLOCK.get(), so it relies on blocks being registered before items; the
     * game registers blocks first, so the block exists by the time this runs.
     */
    public static final DeferredItem<Item> COMPUTER_ITEM = ITEMS.register("computer",
            () -> new BlockItem(BLOCK.get(), new Item.Properties()));
    public static final DeferredHolder<MenuType<?>, MenuType<ComputerMenu>> MENU = MENUS.register("computer",
            () -> new MenuType<>(ComputerMenu::new, FeatureFlags.DEFAULT_FLAGS));
    /**
     * Icon and display items are lambdas, so COMPUTER_ITEM is resolved only when the tab is built
     * or shown, after item registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("hex_computer",
            () -> CreativeModeTab.builder()
                    .title(Component.literal("Hex's Computer"))
                    .icon(() -> COMPUTER_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> output.accept(COMPUTER_ITEM.get()))
                    .build());

    /**
     * Each deferred register must be attached to the mod bus here, or its entries are never added
     * to the game registries.
     */
    public HexComputer(IEventBus bus, Dist dist) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        MENUS.register(bus);
        TABS.register(bus);
        bus.addListener(ComputerProtocol::register);
        // Login and tick are game events, so they go on NeoForge.EVENT_BUS rather than the mod bus
        // passed in.
        NeoForge.EVENT_BUS.addListener(HexComputer::onLogin);
        NeoForge.EVENT_BUS.addListener(HexComputer::onTick);
        // Screen registration is added only when running on the client side.
        if (dist.isClient()) bus.addListener(ComputerScreen::registerScreen);
    }

    private static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are passed on, so client-side player entities are skipped.
        if (event.getEntity() instanceof ServerPlayer player) {
            ComputerService.retryPending(player);
        }
    }

    // Retries pending deliveries every 40 ticks.
    private static void onTick(PlayerTickEvent.Post event) {
        // The post-tick event also fires for client players, which the ServerPlayer test filters
        // out. With tickCount % 40 == 0 the retry runs on ticks 0, 40, 80 and so on, once every
        // two seconds at 20 ticks per second.
        if (event.getEntity() instanceof ServerPlayer player && player.tickCount % 40 == 0) {
            ComputerService.retryPending(player);
        }
    }
}
