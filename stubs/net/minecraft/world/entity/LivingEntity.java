// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

/**
 * A plain record of level, type and position; Minecraft's LivingEntity is an abstract class.
 */
public record LivingEntity(ServerLevel level, EntityType getType, double getX, double getY, double getZ) {
}
