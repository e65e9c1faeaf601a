/*
 * Connects to an optional debit card mod through reflection, so this code has no compile-time
 * dependency on it. Each call first checks that the mod is loaded, finds its classes by name, and
 * on any reflective failure logs the error and returns empty or false. Card balances are read as a
 * BigInteger, while charges and refunds go through int parameters.
 */
package com.valtavel.computer;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

final class ComputerPayments {
    private ComputerPayments() {}

    static boolean cardInstalled() { return ModList.get().isLoaded("hexdebitcard"); }

    static boolean hasOwnedCard(ServerPlayer player) {
        if (!cardInstalled()) return false;
        try {
            Class<?> cards = Class.forName("com.brian.hexdebitcard.HexDebitCard");
            return (boolean) cards.getMethod("hasCard", Player.class).invoke(null, player);
        } catch (ReflectiveOperationException exception) {
            HexComputer.LOGGER.error("Debit card compatibility unavailable", exception); return false;
        }
    }

    static String cardBalance(ServerPlayer player) {
        // An empty string means no card balance to show, and sync passes it to the client as is.
        if (!hasOwnedCard(player)) return "";
        try {
            Object bank = bank(player);
            BigInteger balance = (BigInteger) bank.getClass().getMethod("exactBalance", UUID.class)
                    .invoke(bank, player.getUUID());
            return balance.toString();
        } catch (ReflectiveOperationException exception) {
            HexComputer.LOGGER.error("Unable to read debit card balance", exception); return "";
        }
    }

    static boolean chargeCard(ServerPlayer player, long amount) {
        // The card's withdraw takes an int, so amounts above Integer.MAX_VALUE are refused rather
        // than truncated, e.g. 3,000,000,000 returns false.
        if (amount <= 0 || amount > Integer.MAX_VALUE || !hasOwnedCard(player)) return false;
        try {
            Object bank = bank(player);
            return (boolean) bank.getClass().getMethod("withdraw", UUID.class, int.class).invoke(bank, player.getUUID(), (int) amount);
        } catch (ReflectiveOperationException exception) {
            HexComputer.LOGGER.error("Unable to charge debit card", exception); return false;
        }
    }

    static void refundCard(ServerPlayer player, long amount) {
        // Needs only the mod to be loaded, not an owned card, so a refund is attempted even if the
        // card is gone.
        if (amount <= 0 || amount > Integer.MAX_VALUE || !cardInstalled()) return;
        try {
            Object bank = bank(player);
            bank.getClass().getMethod("deposit", UUID.class, int.class).invoke(bank, player.getUUID(), (int) amount);
        } catch (ReflectiveOperationException exception) {
            HexComputer.LOGGER.error("Could not refund card; manual recovery may be required", exception);
        }
    }

    /**
     * Looks up the card's bank data through the level the player is in at the time of the call.
     */
    private static Object bank(ServerPlayer player) throws ReflectiveOperationException {
        Class<?> bank = Class.forName("com.brian.hexdebitcard.BankData");
        return bank.getMethod("get", ServerLevel.class).invoke(null, player.serverLevel());
    }
}
