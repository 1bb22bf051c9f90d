/*
 * Defines the /droprate command. With no argument, any source may read the current multiplier.
 * Supplying a rate needs permission level 2 and a player source, and the rate is then stored
 * through MultiDrop. Both handlers reply in chat and return 1 on success or 0 on failure, as
 * Brigadier expects.
 */
package com.example.multidrop.command;

import com.example.multidrop.MultiDrop;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Multi Drop 命令处理器
 * 提供 /droprate 命令来控制掉落倍率
 */
public class DropRateCommand {
    
    /**
     * 注册命令
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("droprate")
                .requires(source -> true)
                .then(Commands.argument("rate", DoubleArgumentType.doubleArg(1.0, 1000.0))
                    .requires(source -> source.hasPermission(2))
                    .executes(DropRateCommand::setDropRate))
                .executes(DropRateCommand::getDropRate)
        );
    }
    
    /**
     * 设置掉落倍率
     */
    private static int setDropRate(CommandContext<CommandSourceStack> context) {
        try {
            double rate = DoubleArgumentType.getDouble(context, "rate");
            CommandSourceStack source = context.getSource();
            
            // Console and command-block sources have no player, so they are refused here even when
            // they hold the permission level.
            if (source.getPlayer() == null) {
                source.sendFailure(Component.literal("此命令只能由玩家执行"));
                return 0;
            }
            
            // 设置新的掉落倍率
            MultiDrop.setDropRate(rate);
            
            // 发送成功消息
            source.sendSuccess(() -> 
                Component.literal("§a成功将掉落倍率设置为: §6" + rate + "x"), 
                true
            );
            
            return 1; // 成功
            
        } catch (Exception e) {
            // Any exception from reading the argument or saving the config is reported to the
            // source instead of reaching the dispatcher.
            context.getSource().sendFailure(
                Component.literal("§c设置掉落倍率时发生错误: " + e.getMessage())
            );
            return 0; // 失败
        }
    }
    
    /**
     * 获取当前掉落倍率
     */
    private static int getDropRate(CommandContext<CommandSourceStack> context) {
        double currentRate = MultiDrop.getDropRate();
        // Passing false keeps this query from being broadcast to other operators, unlike the set
        // path, which passes true.
        context.getSource().sendSuccess(() -> 
            Component.literal("§a当前掉落倍率: §6" + currentRate + "x"), 
            false
        );
        return 1; // 成功
    }
}
