/*
 * Forge event carrying a furnace's item stack, fuel stack and lit time, each fixed at construction
 * and exposed through getters. Because isCancelable returns true, any listener may cancel it.
 */
package net.mcreator.dimensionparasite.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class FurnaceCanBurnEvent extends Event {
    private final ItemStack item;
    private final ItemStack fuel;
    /**
     * Stored exactly as passed, with no range check.
     */
    private final int litTime;

    public FurnaceCanBurnEvent(ItemStack item, ItemStack fuel, int litTime) {
        this.fuel = fuel;
        this.item = item;
        this.litTime = litTime;
    }

    public ItemStack getFuel() {
        return this.fuel;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public int getLitTime() {
        return this.litTime;
    }

    /**
     * Returning true is what lets listeners call setCanceled on this event without it throwing.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }
}
