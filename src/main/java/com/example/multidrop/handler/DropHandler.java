/*
 * Multiplies item drops from broken blocks and from dying living entities by the configured rate.
 * It leaves the original drops as they are and appends extra item entities to each event's drop
 * collection. Both handlers skip on the client, at a rate of 1 or less, and when there are no
 * drops. For each original stack they compute an extra count, split it into stacks no larger than
 * the item's maximum, and add these once the loop ends.
 */
package com.example.multidrop.handler;

import com.example.multidrop.MultiDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Multi Drop 掉落处理器
 * 监听方块破坏和生物死亡事件，管理掉落物倍率
 */
public class DropHandler {
    
    private static final Random RANDOM = new Random();
    
    
    /**
     * 处理方块破坏时的掉落倍率
     */
    @SubscribeEvent
    public void onBlockDrops(BlockDropsEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        
        double rate = MultiDrop.getDropRate();
        // The config floor is 1.0, so this early return is the normal path when no multiplier has
        // been set.
        if (rate <= 1.0) {
            return; // 无需处理原版掉落
        }
        
        Collection<ItemEntity> originalDrops = event.getDrops();
        if (originalDrops.isEmpty()) {
            return;
        }
        
        // 创建额外的掉落物
        List<ItemEntity> extraDrops = new ArrayList<>();
        ServerLevel level = event.getLevel();
        BlockPos pos = event.getPos();
        
        for (ItemEntity itemEntity : originalDrops) {
            ItemStack originalStack = itemEntity.getItem();
            int originalCount = originalStack.getCount();
            
            // 计算额外掉落数量
            int extraCount = (int) Math.floor(originalCount * (rate - 1.0));
            // For example, a rate of 2.5 and 3 items give floor(3 × 1.5) = 4 extra items with 0.5
            // left over. A fifth extra item is then added half the time, so the expected total is
            // 3 × 2.5 items.
            double decimalPart = (rate - 1.0) * originalCount - extraCount;
            
            // 根据小数部分随机决定是否多掉一个
            if (RANDOM.nextDouble() < decimalPart) {
                extraCount++;
            }
            
            while (extraCount > 0) {
                // 创建额外掉落物
                ItemStack extraStack = originalStack.copy();
                // Each new stack is capped at the item's maximum size. For a 64-size item with 150
                // extra, this creates stacks of 64, 64 and 22; an unstackable item gets one entity
                // per extra item.
                extraStack.setCount(Math.min(extraCount, originalStack.getMaxStackSize()));
                extraCount -= extraStack.getCount();
                
                // Extras spawn at the centre of the block with a small fixed velocity, not at the
                // positions of the original drops.
                ItemEntity extraItemEntity = new ItemEntity(
                    level,
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    extraStack,
                    0.1, 0.1, 0.1
                );
                // This is the delay in ticks before a player can pick the item up.
                extraItemEntity.setPickUpDelay(10);
                
                extraDrops.add(extraItemEntity);
            }
        }
        
        // 将额外掉落物添加到事件中
        for (ItemEntity extraDrop : extraDrops) {
            // The extras are gathered in a separate list and added only here, because adding to
            // the drops collection inside the loop above would modify it while it is being
            // iterated.
            event.getDrops().add(extraDrop);
        }
        
        // The logged count is of new item entities, not of items, and one entity may hold a full
        // stack.
        MultiDrop.LOGGER.debug("Block at {} dropped with multiplier {}: added {} extra items", 
            pos, rate, extraDrops.size());
    }
    
    /**
     * 处理生物死亡时的掉落倍率
     */
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        
        double rate = MultiDrop.getDropRate();
        if (rate <= 1.0) {
            return; // 无需处理原版掉落
        }
        
        Collection<ItemEntity> originalDrops = event.getDrops();
        if (originalDrops == null || originalDrops.isEmpty()) {
            return;
        }
        
        // 创建额外的掉落物
        List<ItemEntity> extraDrops = new ArrayList<>();
        // The cast holds because client-side levels returned early above.
        ServerLevel level = (ServerLevel) event.getEntity().level();
        LivingEntity entity = event.getEntity();
        
        for (ItemEntity itemEntity : originalDrops) {
            ItemStack originalStack = itemEntity.getItem();
            int originalCount = originalStack.getCount();
            
            // 计算额外掉落数量
            int extraCount = (int) Math.floor(originalCount * (rate - 1.0));
            // The per-stack calculation is the same as for blocks; here the extras spawn at the
            // entity's position rather than at a block centre.
            double decimalPart = (rate - 1.0) * originalCount - extraCount;
            
            // 根据小数部分随机决定是否多掉一个
            if (RANDOM.nextDouble() < decimalPart) {
                extraCount++;
            }
            
            while (extraCount > 0) {
                // 创建额外掉落物
                ItemStack extraStack = originalStack.copy();
                extraStack.setCount(Math.min(extraCount, originalStack.getMaxStackSize()));
                extraCount -= extraStack.getCount();
                
                ItemEntity extraItemEntity = new ItemEntity(
                    level,
                    entity.getX(), entity.getY(), entity.getZ(),
                    extraStack,
                    0.1, 0.1, 0.1
                );
                extraItemEntity.setPickUpDelay(10);
                
                extraDrops.add(extraItemEntity);
            }
        }
        
        // 将额外掉落物添加到事件中
        for (ItemEntity extraDrop : extraDrops) {
            event.getDrops().add(extraDrop);
        }
        
        MultiDrop.LOGGER.debug("Entity {} dropped with multiplier {}: added {} extra items", 
            entity.getType().getDescriptionId(), rate, extraDrops.size());
    }
    
}
