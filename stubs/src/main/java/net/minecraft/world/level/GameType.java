// Stand-in for net.minecraft.world.level.GameType (Minecraft): game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL("survival"), CREATIVE("creative"), ADVENTURE("adventure"), SPECTATOR("spectator");

    private final String name;

    GameType(String name) {
        this.name = name;
    }

    public String m_46405_() {
        return name;
    }

    public boolean m_46408_() {
        return this == CREATIVE;
    }
}
