// Stand-in for net.minecraftforge.items.ItemStackHandler (Forge): an item handler backed by a list of stacks.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected List<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // Unlike Forge's ItemStackHandler, this stub has no onContentsChanged hook and no NBT
        // saving, so setting, inserting or extracting changes the list and notifies nothing.
        stacks.set(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack))
            return stack;
        ItemStack existing = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!ItemStack.m_150942_(stack, existing))
                return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0)
            return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) {
                ItemStack put = stack.m_41777_();
                put.m_41764_(moved);
                stacks.set(slot, put);
            } else {
                existing.m_41769_(moved);
            }
        }
        if (moved == stack.m_41613_())
            return ItemStack.f_41583_;
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_())
            return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack out = existing.m_41777_();
        out.m_41764_(taken);
        if (!simulate) {
            if (taken == existing.m_41613_())
                stacks.set(slot, ItemStack.f_41583_);
            else
                existing.m_41774_(taken);
        }
        return out;
    }
}
