// Stand-in for Minecraft's LightningBolt: a bolt entity (it strikes nothing here).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) { }
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) { }
}
