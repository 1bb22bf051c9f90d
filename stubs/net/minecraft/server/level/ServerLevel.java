// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;

public class ServerLevel {
    public final List<ItemEntity> entities = new ArrayList<>();

    public boolean isClientSide() {
        return false;
    }

    /**
     * Only appends to the public entities list, where Minecraft's spawns the entity into the
     * world.
     */
    public boolean addFreshEntity(ItemEntity entity) {
        return entities.add(entity);
    }
}
