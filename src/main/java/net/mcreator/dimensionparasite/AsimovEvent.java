/*
 * Sends server chat messages that start with an Asimov prefix to AsimovAIManager.handleChat, with
 * the prefix removed. The prefixes are "asimov" in any case, "阿西莫夫", "小A" and "小a". A bare prefix
 * gets a prompt reply instead. Nothing here cancels the chat event.
 */
package net.mcreator.dimensionparasite;

import net.minecraft.network.chat.Component;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class AsimovEvent {

    // ==================== CHAT ====================
    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        if (event.getPlayer().m_9236_().m_5776_()) return;
        // Trimmed before the prefix test, so leading spaces don't stop a match.
        String raw = event.getMessage().getString().trim();

        boolean isAsimovChat = raw.toLowerCase().startsWith("asimov") || raw.startsWith("阿西莫夫") || raw.startsWith("小A") || raw.startsWith("小a");
        if (!isAsimovChat) return;

        String message;
        // The branches follow the prefix test order. The last branch covers both two-character
        // prefixes, which is why it uses substring(2). For example, "Asimov hello" becomes
        // "hello".
        if (raw.toLowerCase().startsWith("asimov")) {
            message = raw.substring("asimov".length()).trim();
        } else if (raw.startsWith("阿西莫夫")) {
            message = raw.substring("阿西莫夫".length()).trim();
        } else {
            message = raw.substring(2).trim();
        }

        if (message.isEmpty()) {
            event.getPlayer().m_213846_(Component.m_237113_("§e[Asimov] 你想说什么？"));
            return;
        }

        AsimovAIManager.handleChat(event.getPlayer(), message);
    }

}
