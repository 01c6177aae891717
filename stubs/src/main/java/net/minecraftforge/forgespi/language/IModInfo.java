// Stand-in for net.minecraftforge.forgespi.language.IModInfo (Forge): a loaded mod's id and version.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    Object getVersion();
}
