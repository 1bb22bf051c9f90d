/*
 * Builds the config spec once in a static initializer. It pairs the spec to be registered with the
 * instance whose dropRate value is read and written at runtime. The rate sits under the general
 * section, defaults to 1.0 and is bounded to 1.0 through 1000.0.
 */
package com.example.multidrop.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Multi Drop 配置文件
 * 管理掉落倍率设置
 */
public class DropRateConfig {
    
    public static final DropRateConfig INSTANCE;
    public static final ModConfigSpec SPEC;
    
    public final ModConfigSpec.DoubleValue dropRate;
    
    static {
        final Pair<DropRateConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(DropRateConfig::new);
        INSTANCE = specPair.getLeft();
        SPEC = specPair.getRight();
    }
    
    public DropRateConfig(ModConfigSpec.Builder builder) {
        builder.comment("Multi Drop Configuration")
                .push("general");
        
        dropRate = builder
                .comment("Global drop rate multiplier (1-1000)")
                .defineInRange("dropRate", 1.0, 1.0, 1000.0);
        
        builder.pop();
    }
}
