/*
 * Registers the power strip entity type under the mod namespace through a deferred register,
 * building it lazily as a MISC entity with a 0.7 by 0.4 hitbox.
 */
package com.milara.xiaoshisfurnitrue.register;

import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    /**
     * The supplier returns the type only after this register has been attached to the mod event
     * bus and registration has run.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "xiaoshisfurnitrue");

    // 注册插座实体
    public static final Supplier<EntityType<PowerStripEntity>> POWER_STRIP_ENTITY =
            ENTITIES.register("power_strip",
                    () -> EntityType.Builder.<PowerStripEntity>of(PowerStripEntity::new, MobCategory.MISC)
                            .sized(0.7f, 0.4f)  // 尺寸根据你的插座调整
                            .build("power_strip"));
}
