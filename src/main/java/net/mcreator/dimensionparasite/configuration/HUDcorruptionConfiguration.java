/*
 * Builds one Forge config spec with two sections: corruption HUD visibility and position, and
 * terminal GUI sound and scale. The static block defines each value inside its section, then
 * builds SPEC. The public ConfigValue fields are the handles other code reads once the spec is
 * loaded.
 */
package net.mcreator.dimensionparasite.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class HUDcorruptionConfiguration {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> HUD_VISIBLE;
    public static final ForgeConfigSpec.ConfigValue<Double> HUD_X;
    public static final ForgeConfigSpec.ConfigValue<Double> HUD_Y;

    // Terminal GUI settings
    public static final ForgeConfigSpec.ConfigValue<Boolean> TERMINAL_GUI_PLAY_SOUND;
    public static final ForgeConfigSpec.ConfigValue<Double> TERMINAL_GUI_SCALE;

    static {
        // Each push opens a named section and must be matched by a pop, otherwise the next section
        // would be nested inside this one.
        BUILDER.push("Corruption HUD Settings");

        HUD_VISIBLE = BUILDER
                .comment("Whether to show the corruption HUD")
                .define("Show Corruption HUD", true);

        HUD_X = BUILDER
                .comment("X position of corruption HUD")
                .define("Corruption HUD X Position", 20.0);

        HUD_Y = BUILDER
                .comment("Y position of corruption HUD (negative values count from bottom of screen)")
                .define("Corruption HUD Y Position", -30.0);

        BUILDER.pop();

        // Terminal GUI settings
        BUILDER.push("Terminal GUI Settings");

        TERMINAL_GUI_PLAY_SOUND = BUILDER
                .comment("Whether to play sounds for the terminal GUI (open/close/scan)")
                .define("Play Terminal GUI Sounds", true);

        // Scale: each world grid square = this many pixels (e.g. 2 = 1 block = 2 pixels)
        TERMINAL_GUI_SCALE = BUILDER
                .comment("Scale of the terminal GUI (world grid to pixel ratio, e.g. 2 = 1 block = 2 pixels)")
                .define("Terminal GUI Scale", 2.0);

        BUILDER.pop();

        // Built last, so the spec includes every value defined above; anything defined after build
        // would not be part of SPEC.
        SPEC = BUILDER.build();
    }
}
