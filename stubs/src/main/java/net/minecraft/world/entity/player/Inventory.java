// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft): a container of 36 main slots, 4 armour, 1
// offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

/**
 * Maps flat slot numbers onto three lists: 0 to 35 main, 36 to 39 armour, 40 offhand. Unlike
 * Minecraft, where reading a slot past 40 gives the empty stack and writing there does nothing,
 * such slots throw here. Adding fills the main slots in index order, without Minecraft's first try
 * of the selected slot and the offhand.
 */
public class Inventory implements net.minecraft.world.Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public int m_6643_() {
        return 41;
    }

    private List<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private int indexOf(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    public ItemStack m_8020_(int slot) {
        return listOf(slot).get(indexOf(slot));
    }

    public void m_6836_(int slot, ItemStack stack) {
        listOf(slot).set(indexOf(slot), stack);
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++)
            if (!m_8020_(i).m_41619_())
                return false;
        return true;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || count <= 0 ? ItemStack.f_41583_ : stack.m_41620_(count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++)
            m_6836_(i, ItemStack.f_41583_);
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    public boolean m_36063_(ItemStack stack) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack))
                return true;
        }
        return false;
    }

    /** Like add; what does not fit is dropped by the player. */
    public void m_150079_(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_())
            f_35978_.m_36176_(stack, false);
    }

    /** Onto equal stacks first, then into a free slot; the stack shrinks by what went in; true if anything did. */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack there = f_35974_.get(i);
            if (!there.m_41619_() && there.m_41753_() && ItemStack.m_150942_(there, stack)) {
                int move = Math.min(stack.m_41613_(), there.m_41741_() - there.m_41613_());
                if (move > 0) {
                    there.m_41769_(move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41613_() < before;
    }
}
