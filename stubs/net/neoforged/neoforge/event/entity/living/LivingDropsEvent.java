// Stand-in for NeoForge's LivingDropsEvent.
package net.neoforged.neoforge.event.entity.living;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;

public class LivingDropsEvent extends Event {
    private final LivingEntity entity;
    private final List<ItemEntity> drops;

    /**
     * Holds no damage source and gives the drops as a List; NeoForge's event also carries the
     * DamageSource, exposes the drops as a Collection and can be cancelled.
     */
    public LivingDropsEvent(LivingEntity entity, List<ItemEntity> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }
}
