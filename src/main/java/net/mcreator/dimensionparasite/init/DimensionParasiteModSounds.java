/*
 * Registers the mod's sound events under the "dimension_parasite" namespace. Each sound's registry
 * path matches the path of the ResourceLocation it is built from. That shared id is what playback
 * code and the sounds.json entries under this namespace refer to.
 */
package net.mcreator.dimensionparasite.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModSounds {
	/**
	 * Entries exist only after this register is attached to the mod event bus. Reading a handle's
	 * get() earlier fails.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "dimension_parasite");
	/**
	 * SoundEvent.m_262824_ builds the event from the location alone. The registry path and the
	 * ResourceLocation path are written separately, so renaming a sound means changing both
	 * strings and the matching sounds.json key together.
	 */
	public static final RegistryObject<SoundEvent> TISHISHENG = REGISTRY.register("tishisheng", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "tishisheng")));
	public static final RegistryObject<SoundEvent> TISHISHENG2 = REGISTRY.register("tishisheng2", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "tishisheng2")));
	public static final RegistryObject<SoundEvent> VOIDPARASITEJIAOBU = REGISTRY.register("voidparasitejiaobu", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "voidparasitejiaobu")));
	public static final RegistryObject<SoundEvent> TERMINAL_CLOSE = REGISTRY.register("terminal_close", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "terminal_close")));
	public static final RegistryObject<SoundEvent> TERMINAL_OPEN = REGISTRY.register("terminal_open", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "terminal_open")));
	public static final RegistryObject<SoundEvent> TERMINAL_SCAN = REGISTRY.register("terminal_scan", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "terminal_scan")));
	public static final RegistryObject<SoundEvent> ELECTRONIC_NOISE = REGISTRY.register("electronic_noise", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "electronic_noise")));
	/**
	 * Music-style entries are plain sound events like the rest. Whether one loops or streams is
	 * decided by its sounds.json definition, not here.
	 */
	public static final RegistryObject<SoundEvent> BGM_DP = REGISTRY.register("bgm_dp", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "bgm_dp")));
	public static final RegistryObject<SoundEvent> AGAIN = REGISTRY.register("again", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "again")));
	public static final RegistryObject<SoundEvent> UNENDING_STORY = REGISTRY.register("unending_story", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "unending_story")));
	public static final RegistryObject<SoundEvent> OUR_STORY = REGISTRY.register("our_story", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "our_story")));
	public static final RegistryObject<SoundEvent> JIGUANG = REGISTRY.register("jiguang", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "jiguang")));
	public static final RegistryObject<SoundEvent> BLOOD = REGISTRY.register("blood", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "blood")));
	/**
	 * When adding a sound, copy this pattern with a new unique path, since a repeated path in the
	 * same register is rejected at registration.
	 */
	public static final RegistryObject<SoundEvent> BLOOD2 = REGISTRY.register("blood2", () -> SoundEvent.m_262824_(new ResourceLocation("dimension_parasite", "blood2")));
}
