// Stand-in for the hexdebitcard mod's BankData.
package com.brian.hexdebitcard;

import java.math.BigInteger;
import java.util.UUID;

public class BankData extends java.util.HashMap<UUID, BigInteger> {
    private static final BankData BANK = new BankData();

    public static BankData get(net.minecraft.server.level.ServerLevel level) { return BANK; }
    public BigInteger exactBalance(UUID player) { return getOrDefault(player, BigInteger.ZERO); }
    public boolean withdraw(UUID player, int amount) {
        if (amount <= 0 || exactBalance(player).compareTo(BigInteger.valueOf(amount)) < 0) return false;
        merge(player, BigInteger.valueOf(-amount), BigInteger::add); return true;
    }
    public void deposit(UUID player, int amount) { if (amount > 0) merge(player, BigInteger.valueOf(amount), BigInteger::add); }
}
