/*
 * Defines four client key bindings and turns their presses into network messages. Each binding
 * overrides the down-state setter to catch the moment the key goes from up to down. At that moment
 * it sends a message to the server and runs the same message's pressAction locally for the client
 * player. The rift binding also reports the release, with how long the key was held.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.network.BlueLightMessage;
import net.mcreator.dimensionparasite.network.CreateVortexMessage;
import net.mcreator.dimensionparasite.network.RiftAttackMessage;
import net.mcreator.dimensionparasite.network.ToggleModeMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class DimensionParasiteModKeyMappings {
	// Each anonymous subclass keeps its own isDownOld, so edge detection for one key never sees
	// another key's state.
	public static final KeyMapping TOGGLE_MODE = new KeyMapping("key.dimension_parasite.toggle_mode", GLFW.GLFW_KEY_G, "key.categories.dimensionparasite") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// True only on the up-to-down transition, so holding the key sends one message rather
			// than one per call. Super runs first, so the base mapping's state is updated either
			// way.
			if (isDownOld != isDown && isDown) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new ToggleModeMessage(0, 0));
				ToggleModeMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping CREATE_VORTEX = new KeyMapping("key.dimension_parasite.create_vortex", GLFW.GLFW_KEY_Y, "key.categories.dimensionparasite") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new CreateVortexMessage(0, 0));
				CreateVortexMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping BLUE_LIGHT = new KeyMapping("key.dimension_parasite.blue_light", GLFW.GLFW_KEY_U, "key.categories.dimensionparasite") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new BlueLightMessage(0, 0));
				BlueLightMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	// Shared timestamp in milliseconds of the last rift press. It is static because the anonymous
	// class below writes it on press and reads it on release.
	private static long RIFT_ATTACK_LASTPRESS = 0;
	public static final KeyMapping RIFT_ATTACK = new KeyMapping("key.dimension_parasite.rift_attack", GLFW.GLFW_KEY_Z, "key.categories.dimensionparasite") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new RiftAttackMessage(0, 0));
				RiftAttackMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				RIFT_ATTACK_LASTPRESS = System.currentTimeMillis();
			} else if (isDownOld != isDown && !isDown) {
				int dt = (int) (System.currentTimeMillis() - RIFT_ATTACK_LASTPRESS);
				DimensionParasiteMod.PACKET_HANDLER.sendToServer(new RiftAttackMessage(1, dt));
				RiftAttackMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(TOGGLE_MODE);
		event.register(CREATE_VORTEX);
		event.register(BLUE_LIGHT);
		event.register(RIFT_ATTACK);
	}

	@Mod.EventBusSubscriber({Dist.CLIENT})
	public static class KeyEventListener {
		// Registered on the default Forge game bus. It does not check event.phase, so it runs at
		// both the start and the end of each client tick.
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				TOGGLE_MODE.m_90859_();
				CREATE_VORTEX.m_90859_();
				BLUE_LIGHT.m_90859_();
				RIFT_ATTACK.m_90859_();
			}
		}
	}
}
