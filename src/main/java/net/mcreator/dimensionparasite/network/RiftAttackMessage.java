/*
 * Carries beam input from client to server as two ints, type and pressedms, written and read in
 * that order. The handler queues pressAction with the sending player. pressAction returns early
 * for a null player or when world.m_46805_ rejects the player's m_20183_ position. Type 2 forwards
 * a charge-animation notice. Types 0 and 1 start or stop the DimensionalRiftBeamProcedure beam,
 * but only when the held stack passes the m_41619_ check and its Mode tag allows it.
 */
package net.mcreator.dimensionparasite.network;

import java.util.function.Supplier;

import net.mcreator.dimensionparasite.DimensionParasiteMod;
import net.mcreator.dimensionparasite.procedures.DimensionalRiftBeamProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RiftAttackMessage {
	int type, pressedms;

	public RiftAttackMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public RiftAttackMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(RiftAttackMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(RiftAttackMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null) {
			return;
		}
		Level world = entity.m_9236_();
		if (!world.m_46805_(entity.m_20183_())) {
			return;
		}

		// type=2: 蓄力动画已结束通知
		if (type == 2) {
			// This returns before the held-item and Mode checks, so the notice is delivered
			// whatever the player is holding.
			DimensionalRiftBeamProcedure.notifyChargeAnimDone(entity);
			return;
		}

		ItemStack itemstack = entity.m_21205_();
		if (itemstack.m_41619_()) {
			return;
		}
		String currentMode = itemstack.m_41784_().m_128461_("Mode");
		// Any Mode other than these two exact, case-sensitive names ends here with no action.
		if (!"Impact".equals(currentMode) && !"Rift Sever".equals(currentMode)) {
			return;
		}

		// Types other than 0, 1 and 2 pass every check and then do nothing.
		if (type == 0) {
			// 开始光束
			DimensionalRiftBeamProcedure.startBeam(world, entity);
		} else if (type == 1) {
			// 松开，停止光束
			DimensionalRiftBeamProcedure.stopBeam(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		DimensionParasiteMod.addNetworkMessage(RiftAttackMessage.class, RiftAttackMessage::buffer, RiftAttackMessage::new, RiftAttackMessage::handler);
	}
}
