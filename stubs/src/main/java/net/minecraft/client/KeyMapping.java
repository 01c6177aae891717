// Stand-in for net.minecraft.client.KeyMapping (Minecraft client): a named key binding with its down state and pending click count; the host presses keys through the static set/click.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int keyCode;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    /** True once per press still pending. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    private static List<KeyMapping> boundTo(int keyCode) {
        List<KeyMapping> out = new ArrayList<>();
        synchronized (ALL) {
            for (KeyMapping k : ALL)
                if (k.keyCode == keyCode) out.add(k);
        }
        return out;
    }

    /** Host entry point: counts one press for every mapping bound to the key. */
    public static void click(int keyCode) {
        for (KeyMapping k : boundTo(keyCode)) k.clickCount++;
    }

    /** Host entry point: sets the down state of every mapping bound to the key. */
    public static void set(int keyCode, boolean down) {
        for (KeyMapping k : boundTo(keyCode)) k.m_7249_(down);
    }
}
