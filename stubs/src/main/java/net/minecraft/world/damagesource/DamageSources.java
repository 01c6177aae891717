// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft): ready-made damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Builds a new source on each call from the global registry. The game's DamageSources is built
     * from a RegistryAccess and hands back one cached source for each kind that has no attacker.
     */
    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        Registry<DamageType> registry = BuiltInRegistries.get(Registries.f_268580_);
        return new DamageSource(registry.m_246971_(key), direct, causing);
    }

    public DamageSource m_269264_() {
        return source(DamageTypes.f_268433_, null, null);
    }

    public DamageSource m_269425_() {
        return source(DamageTypes.f_268515_, null, null);
    }

    public DamageSource m_268989_() {
        return source(DamageTypes.f_268671_, null, null);
    }

    public DamageSource m_269548_() {
        return source(DamageTypes.f_268450_, null, null);
    }

    public DamageSource m_269341_() {
        return source(DamageTypes.f_268724_, null, null);
    }

    public DamageSource m_287172_() {
        return source(DamageTypes.f_286979_, null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return source(DamageTypes.f_268464_, mob, mob);
    }

    public DamageSource m_269418_(net.minecraft.world.entity.projectile.AbstractArrow arrow, Entity owner) {
        return source(DamageTypes.f_268534_, arrow, owner);
    }

    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.f_268566_, player, player);
    }
}
