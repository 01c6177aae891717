/*
 * Weakens an attacked living entity when the attacker's held item carries the purification
 * enchantment at level 1 to 4. On each LivingAttackEvent the item from m_21205_ is copied and its
 * level read. Items in the minecraft:purification_sword tag subtract a flat amount from the
 * target's m_21233_ value; any other item scales it. The result becomes the base value of
 * attribute f_22276_, and each hit applies to the already reduced value, so repeated hits
 * compound.
 */
package net.mcreator.dimensionparasite.procedures;

import javax.annotation.Nullable;

import net.mcreator.dimensionparasite.init.DimensionParasiteModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EnchantablePurificationProcedure {
   @SubscribeEvent
   public static void onEntityAttacked(LivingAttackEvent event) {
      if (event != null && event.getEntity() != null) {
         // The source entity from m_7639_ may be null, in which case the inner execute does
         // nothing.
         execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_());
      }

   }

   /**
    * Entry for callers without an event; delegates with a null event.
    */
   public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
      execute((Event)null, world, entity, sourceentity);
   }

   private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
      if (entity != null && sourceentity != null) {
         ItemStack itemsword = ItemStack.f_41583_;
         itemsword = (ItemStack)(sourceentity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41777_();
         // Levels above 4 pass this check but match no branch below, so they change nothing.
         if (EnchantmentHelper.m_44843_((Enchantment)DimensionParasiteModEnchantments.PURIFICATION_EN.get(), itemsword) != 0) {
            if (itemsword.getEnchantmentLevel((Enchantment)DimensionParasiteModEnchantments.PURIFICATION_EN.get()) == 1) {
               // Per level, tagged items subtract 60, 120, 220 or 360 and other items multiply by
               // 0.95, 0.9, 0.82 or 0.7. At level 3 with a value of 300, tagged gives 80 and
               // untagged gives 246; a second untagged hit gives about 201.7.
               if (itemsword.m_204117_(ItemTags.create(new ResourceLocation("minecraft:purification_sword")))) {
                  // If the target lacks attribute f_22276_, nothing changes.
                  if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                     _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) - 60.0F);
                  }
               } else if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                  _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) * 0.95D);
               }
            } else if (itemsword.getEnchantmentLevel((Enchantment)DimensionParasiteModEnchantments.PURIFICATION_EN.get()) == 2) {
               if (itemsword.m_204117_(ItemTags.create(new ResourceLocation("minecraft:purification_sword")))) {
                  if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                     _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) - 120.0F);
                  }
               } else if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                  _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) * 0.9D);
               }
            } else if (itemsword.getEnchantmentLevel((Enchantment)DimensionParasiteModEnchantments.PURIFICATION_EN.get()) == 3) {
               if (itemsword.m_204117_(ItemTags.create(new ResourceLocation("minecraft:purification_sword")))) {
                  if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                     _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) - 220.0F);
                  }
               } else if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                  _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) * 0.82D);
               }
            } else if (itemsword.getEnchantmentLevel((Enchantment)DimensionParasiteModEnchantments.PURIFICATION_EN.get()) == 4) {
               // Level 4 gives the largest cut: 360 off for tagged items, 30 percent off for the
               // rest.
               if (itemsword.m_204117_(ItemTags.create(new ResourceLocation("minecraft:purification_sword")))) {
                  if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                     _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) - 360.0F);
                  }
               } else if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(Attributes.f_22276_)) {
                  _livingEntity.m_21051_(Attributes.f_22276_).m_22100_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) * 0.7D);
               }
            }
         }

      }
   }
}
