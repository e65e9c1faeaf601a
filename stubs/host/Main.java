// Stand-in for the game: loads the mod as a client would; runs commands, each followed by a player tick.
package host;

import com.brian.hexdebitcard.BankData;
import com.brian.hexdebitcard.HexDebitCard;
import com.valtavel.computer.HexComputer;
import com.valtavel.computer.api.ComputerApi;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

public class Main {
    static {
        BuiltInRegistries.ITEM.getKey(Items.EMERALD); // the game's bootstrap registers vanilla items first
        IEventBus modBus = net.neoforged.bus.api.BusBuilder.builder().build();
        new HexComputer(modBus, net.neoforged.api.distmarker.Dist.CLIENT);
        modBus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
        modBus.post(new net.neoforged.neoforge.client.event.RegisterMenuScreensEvent());
        net.neoforged.fml.ModList.get().add("hexdebitcard");
        ResourceLocation market = ResourceLocation.fromNamespaceAndPath("example", "market");
        ComputerApi.registerStore(new ComputerApi.Store(market, "Market", "Everyday goods"));
        ComputerApi.registerProduct(ComputerApi.Product.item(ResourceLocation.fromNamespaceAndPath("example", "diamond"), market,
                "Diamond", "A shiny gem", "Gems", () -> new ItemStack(Items.DIAMOND, 1), () -> 8));
        ComputerApi.registerProduct(ComputerApi.Product.item(ResourceLocation.fromNamespaceAndPath("example", "bread"), market,
                "Bread", "Four loaves", "Food", () -> new ItemStack(Items.BREAD, 4), () -> 1));
    }
    public final ServerLevel level = new net.minecraft.server.MinecraftServer().overworld();
    public final BlockPos computer = new BlockPos(0, 64, 0);
    public final ServerPlayer player = new ServerPlayer(level, java.util.UUID.randomUUID());

    public Main() {
        level.setBlockAndUpdate(computer, HexComputer.BLOCK.get().defaultBlockState()); player.setPos(0.5, 64, 1.5);
        Minecraft.getInstance().player = player; run("login");
    }

    public static void main(String[] args) {
        Main world = new Main();
        for (var input = new java.util.Scanner(System.in); input.hasNextLine(); ) { String line = input.nextLine(); System.out.println("> " + line); world.run(line); System.out.print(world.show()); }
    }

    public void run(String command) {
        String[] words = (command.trim() + " ").split(" ", 2); String rest = words[1].trim();
        switch (words[0]) {
            case "give" -> player.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(rest.split(" ")[0])), Integer.parseInt(rest.split(" ")[1])));
            case "card" -> { player.getInventory().add(new ItemStack(HexDebitCard.CARD, 1)); BankData.get(level).deposit(player.getUUID(), Integer.parseInt(rest)); }
            case "use" -> level.getBlockState(computer).useWithoutItem(level, player, new net.minecraft.world.phys.BlockHitResult(computer));
            // Presses the first widget whose label matches exactly, with no mouse position or hit
            // test as in the game.
            case "click" -> Minecraft.getInstance().screen.children().stream().filter(button -> button.getMessage().getString().equals(rest)).findFirst().ifPresent(button -> button.onPress());
            case "tick" -> { for (int i = 1; i < Integer.parseInt(rest); i++) tick(); }
            case "login" -> NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
            // Only saves and reloads saved data; the player, inventory, open menu and screen stay
            // as they were, unlike a real restart.
            case "restart" -> level.getDataStorage().saveAndReload();
        }
        tick();
    }

    /**
     * Posts only the player tick event; the level and server do not tick.
     */
    private void tick() { player.tickCount++; NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(player)); }

    public String show() {
        var graphics = new net.minecraft.client.gui.GuiGraphics(); if (Minecraft.getInstance().screen != null) Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        StringBuilder out = new StringBuilder(graphics + "Inventory:");
        for (ItemStack stack : player.getInventory().items) if (!stack.isEmpty()) out.append(' ').append(stack.getCount()).append(' ').append(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        return out.append('\n').toString();
    }
}
