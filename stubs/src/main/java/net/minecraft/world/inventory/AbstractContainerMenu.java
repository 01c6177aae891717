// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (Minecraft): an open menu with its slots, its
// synced ints and shift-click moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int f_38840_;

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /** The menu closes (subclasses hand their items back). */
    public void m_6877_(Player player) {
    }

    /** Sends changed slots to the client; client and server share the objects here, so nothing to send. */
    public void m_38946_() {
    }

    /** Moves the stack into slots [from, to): first onto equal stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - k : from + k);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int max = slot.m_5866_(stack);
                    int move = Math.min(stack.m_41613_(), max - there.m_41613_());
                    if (move > 0) {
                        there.m_41769_(move);
                        stack.m_41774_(move);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? to - 1 - k : from + k);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                int move = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                slot.m_5852_(stack.m_41620_(move));
                moved = true;
            }
        }
        return moved;
    }
}
