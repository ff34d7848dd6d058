// Stand-in for Minecraft's DamageSources: the damage sources the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource lightningBolt() { return new DamageSource("lightningBolt", null); }
    /**
     * The source entity is dropped here, while Minecraft keeps it as the direct entity.
     */
    public DamageSource explosion(Entity source, Entity attacker) { return new DamageSource("explosion", attacker); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
}
