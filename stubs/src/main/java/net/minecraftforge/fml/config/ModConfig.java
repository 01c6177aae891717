// Stand-in for net.minecraftforge.fml.config.ModConfig (Forge FML): only the config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
