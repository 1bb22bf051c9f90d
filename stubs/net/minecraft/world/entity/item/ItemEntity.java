// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public class ItemEntity {
    private final String place;
    private final ItemStack item;
    private int pickUpDelay;

    /**
     * Ignores the level and the velocity dx, dy, dz and keeps the position only as text, where
     * Minecraft's constructor also sets the motion.
     */
    public ItemEntity(ServerLevel level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
        this.place = x + " " + y + " " + z;
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setPickUpDelay(int pickUpDelay) {
        this.pickUpDelay = pickUpDelay;
    }

    @Override
    public String toString() {
        // Gives the format the test compares against; Minecraft's ItemEntity prints differently.
        return item + " at " + place + ", pick-up delay " + pickUpDelay;
    }
}
