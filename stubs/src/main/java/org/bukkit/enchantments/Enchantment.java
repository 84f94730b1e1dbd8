// Stand-in for the Bukkit 1.15 API's Enchantment: the enchantments the plug-in asks about.
package org.bukkit.enchantments;

public final class Enchantment
{
    public static final Enchantment SILK_TOUCH = new Enchantment();

    private Enchantment() {}
}
