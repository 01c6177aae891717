/*
 * Sets to zero the damage a player deals to an AsimovEntity or AsimovBattleEntity once that
 * player's favorability is 8 or more. The handler listens for LivingHurtEvent on the Forge bus.
 * Favorability is read from the player-variables capability. The setter writes both that
 * capability and a per-player key in the entity's persistent data, but only the capability value
 * feeds the damage check.
 */
package net.mcreator.dimensionparasite;

import net.mcreator.dimensionparasite.entity.AsimovBattleEntity;
import net.mcreator.dimensionparasite.entity.AsimovEntity;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dimension_parasite", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AsimovDamageImmunityHandler {

    @SubscribeEvent
    public static void onAsimovHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        
        LivingEntity hurtEntity = event.getEntity();
        if (hurtEntity instanceof AsimovEntity || hurtEntity instanceof AsimovBattleEntity) {
            // 检查攻击者是否为玩家
            if (event.getSource().m_7639_() instanceof Player attackerPlayer) {
                int favorLevel = getPlayerFavorToAsimov(hurtEntity, attackerPlayer);
                
                // 好感度达到8或更高时免疫伤害
                if (favorLevel >= 8) {
                    float currentDamage = event.getAmount();
                    // Multiplying by zero gives 0.0 for any finite damage amount.
                    float modifiedDamage = currentDamage * 0.0f; // 免疫伤害
                    event.setAmount(modifiedDamage);
                    
                    hurtEntity.m_21153_(hurtEntity.m_21223_());
                }
            }
        }
    }
    
    private static int getPlayerFavorToAsimov(LivingEntity asimovEntity, Player player) {
        // 好感度读取玩家变量 asimovFavorability（礼物与对话程序写入的位置）
        return (int) player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables()).asimovFavorability;
    }
    
    // 设置好感度的方法，供其他地方调用
    public static void setPlayerFavorToAsimov(LivingEntity asimovEntity, Player player, int favor) {
        CompoundTag persistentData = asimovEntity.getPersistentData();
        // The key is "favor_level_" followed by the string form of m_20148_(), giving one entry
        // per player on the entity.
        String favorKey = "favor_level_" + player.m_20148_().toString();
        persistentData.m_128405_(favorKey, favor);
        // The capability is updated only if it is present. If it is absent, the entity tag still
        // gets the value, but getPlayerFavorToAsimov will not see it.
        player.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.asimovFavorability = favor);
    }
}
