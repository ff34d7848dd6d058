// Stand-in for Minecraft's LivingEntity: 20 health, lowered by damage, dead at 0.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() { return health; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        // There is no armour, invulnerability time or death event here, unlike Minecraft's hurt.
        health = Math.max(0, health - amount);
        return true;
    }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }
}
