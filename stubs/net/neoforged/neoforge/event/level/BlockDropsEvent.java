// Stand-in for NeoForge's BlockDropsEvent.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;

public class BlockDropsEvent extends Event {
    private final ServerLevel level;
    private final BlockPos pos;
    private final List<ItemEntity> drops;

    /**
     * Takes only level, position and drops; NeoForge's event also carries the block state, block
     * entity, breaker and tool, and can be cancelled.
     */
    public BlockDropsEvent(ServerLevel level, BlockPos pos, List<ItemEntity> drops) {
        this.level = level;
        this.pos = pos;
        this.drops = drops;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }
}
