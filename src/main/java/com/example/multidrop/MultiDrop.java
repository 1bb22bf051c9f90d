/*
 * Wires the mod together at load: it registers the common config spec, keeps that config instance
 * in a static field, subscribes the drop handler to the game event bus and adds a listener that
 * registers the droprate command. The static getter and setter below are how both the handler and
 * the command read and change the multiplier, so the constructor must run before either is used.
 */
package com.example.multidrop;

import com.example.multidrop.command.DropRateCommand;
import com.example.multidrop.config.DropRateConfig;
import com.example.multidrop.handler.DropHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Multi Drop 主Mod类
 */
@Mod(MultiDrop.MOD_ID)
public class MultiDrop {
    public static final String MOD_ID = "multidrop";
    public static final Logger LOGGER = LogManager.getLogger();
    
    /**
     * Assigned once in the constructor; until then it is null and both static accessors would
     * fail.
     */
    private static DropRateConfig config;
    
    public MultiDrop(IEventBus modEventBus, ModContainer modContainer) {
        // 注册配置
        modContainer.registerConfig(ModConfig.Type.COMMON, DropRateConfig.SPEC);
        
        // 获取配置实例
        config = DropRateConfig.INSTANCE;
        
        // 注册掉落事件处理器
        NeoForge.EVENT_BUS.register(new DropHandler());
        
        // 注册命令事件
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        
    }
    
    private void onRegisterCommands(RegisterCommandsEvent event) {
        DropRateCommand.register(event.getDispatcher());
    }
    
    
    /**
     * 获取当前掉落倍率
     */
    public static double getDropRate() {
        return config.dropRate.get();
    }
    
    /**
     * 设置掉落倍率
     */
    public static void setDropRate(double rate) {
        config.dropRate.set(rate);
        // Saving writes the change to the config file so the new rate survives a restart.
        config.dropRate.save();
    }
}
