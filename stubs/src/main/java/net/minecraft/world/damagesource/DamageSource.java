// Stand-in for Minecraft's DamageSource: a damage type and the entity behind it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public Entity getEntity() { return entity; }
}
