// Stand-in for net.minecraft.world.damagesource.DamageTypes (Minecraft): the vanilla damage kinds, registered in the
// damage-type registry on first use.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268433_ = register("generic", "generic");
    public static final ResourceKey<DamageType> f_268464_ = register("mob_attack", "mob");
    public static final ResourceKey<DamageType> f_268566_ = register("player_attack", "player");
    public static final ResourceKey<DamageType> f_268515_ = register("magic", "magic");
    public static final ResourceKey<DamageType> f_268450_ = register("lightning_bolt", "lightningBolt");
    public static final ResourceKey<DamageType> f_268671_ = register("fall", "fall");
    public static final ResourceKey<DamageType> f_268724_ = register("out_of_world", "outOfWorld");
    public static final ResourceKey<DamageType> f_286979_ = register("generic_kill", "genericKill");
    public static final ResourceKey<DamageType> f_268534_ = register("arrow", "arrow");
    public static final ResourceKey<DamageType> f_268631_ = register("in_fire", "inFire");
    public static final ResourceKey<DamageType> f_268482_ = register("drown", "drown");
    public static final ResourceKey<DamageType> f_268493_ = register("explosion", "explosion");
    public static final ResourceKey<DamageType> f_268641_ = register("player_explosion", "explosion.player");

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> register(String id, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", id));
        Registry<DamageType> registry = BuiltInRegistries.get(Registries.f_268580_);
        // Registers the kind when the class loads, each with exhaustion 0.1. The game loads damage
        // types from data, where several, such as generic, magic and fall, have 0.
        registry.register(key.m_135782_(), new DamageType(msgId, 0.1F));
        return key;
    }
}
