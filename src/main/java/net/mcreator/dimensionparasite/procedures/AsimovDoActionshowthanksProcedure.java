/*
 * Sends the player one of three thank-you chat messages, picked at random, and does nothing on the
 * client side or for non-player entities. The text is turned from its translation key into a plain
 * string here and sent as literal text, not as a translatable component.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AsimovDoActionshowthanksProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Entity asimovshow = null;
		ItemStack item = ItemStack.f_41583_;
		// The first roll picks "thank" 1 time in 3. Otherwise a 1-in-2 roll splits the remaining
		// two-thirds, so "thank", "thank2" and "thank3" each come up a third of the time.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
			if (entity instanceof Player && !entity.m_9236_().m_5776_())
				((Player) entity).m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank").getString()), false);
		} else {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank2").getString()), false);
			} else {
				if (entity instanceof Player && !entity.m_9236_().m_5776_())
					((Player) entity).m_5661_(Component.m_237113_(Component.m_237115_("message.dimension_parasite.asimov.thank3").getString()), false);
			}
		}
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
			if (asimovshow instanceof AsimovEntity _datEntSetS)
				_datEntSetS.setAnimation("asimov.thank");
		} else {
			if (asimovshow instanceof AsimovEntity _datEntSetS)
				_datEntSetS.setAnimation("asimov.thank2");
		}
	}
}
