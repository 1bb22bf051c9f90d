/*
 * Runs the mod on the stub NeoForge and brigadier classes. load() builds MultiDrop once, keeps the
 * config file it wrote, and posts RegisterCommandsEvent so that /droprate lands in the shared
 * DISPATCHER. All tests share that dispatcher, the static drop rate and the one config file, so
 * tests that read the rate set it first rather than rely on test order. The drop tests post
 * BlockDropsEvent or LivingDropsEvent on NeoForge.EVENT_BUS and check the extra stacks added to
 * the event's list.
 */
package com.example.multidrop;

import static org.junit.jupiter.api.Assertions.*;

import com.example.multidrop.config.DropRateConfig;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MultiDropTest {
    private static final Path FILE = Path.of("target/test-config/multidrop-common.toml");
    private static final ModContainer CONTAINER = new ModContainer(MultiDrop.MOD_ID, FILE.getParent());
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static String firstFile;

    @BeforeAll
    static void load() throws Exception {
        // Removing a file left by an earlier run makes the constructor write the defaults, which
        // the first test matches.
        Files.deleteIfExists(FILE);
        new MultiDrop(BusBuilder.builder().build(), CONTAINER);
        firstFile = Files.readString(FILE);
        // Posting reaches only listeners already on the bus, so this must follow construction; it
        // is the only step that puts the command into DISPATCHER.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    @Test
    void startWritesDefaultsAndAnyoneReadsTheRate() {
        // The whole file must match; \s+ between lines lets either line ending pass.
        assertTrue(firstFile.matches("#Multi Drop Configuration\\s+\\[general]\\s+"
                + "#Global drop rate multiplier \\(1-1000\\)\\s+dropRate = 1.0\\s*"));
        MultiDrop.setDropRate(7.0);
        CommandSourceStack console = new CommandSourceStack(0, null);
        assertEquals(1, DISPATCHER.execute("droprate", console));
        assertEquals(List.of("§a当前掉落倍率: §67.0x"), console.replies());
    }

    @Test
    void operatorSetsAndSavesTheRateWhileOthersAreRefused() throws Exception {
        CommandSourceStack operator = new CommandSourceStack(2, new ServerPlayer());
        CommandSourceStack console = new CommandSourceStack(4, null);
        assertEquals(1, DISPATCHER.execute("droprate 2.5", operator));
        // Registering again makes the stub spec reread the file and replace the config object the
        // command just wrote to.
        CONTAINER.registerConfig(ModConfig.Type.COMMON, DropRateConfig.SPEC);
        // Level 4 but no player: the set is refused with a failure reply and result 0, not an
        // exception.
        assertEquals(0, DISPATCHER.execute("droprate 2", console));
        assertThrows(RuntimeException.class, () -> DISPATCHER.execute("droprate 2", new CommandSourceStack(0, new ServerPlayer())));
        // 0.5 and 1001 lie outside the 1-1000 range the default file states, and abc is not a
        // number; each must throw before the rate changes, as the 2.5 check below requires.
        for (String rate : List.of("0.5", "1001", "abc")) {
            assertThrows(RuntimeException.class, () -> DISPATCHER.execute("droprate " + rate, operator));
        }
        assertEquals(2.5, MultiDrop.getDropRate());
        assertEquals(List.of("[operators] §a成功将掉落倍率设置为: §62.5x"), operator.replies());
        assertEquals(List.of("[failure] 此命令只能由玩家执行"), console.replies());

        Files.delete(FILE);
        // An empty directory at the config path makes writing the file fail, and the command must
        // then give 0 and a failure reply.
        Files.createDirectory(FILE);
        assertEquals(0, DISPATCHER.execute("droprate 3", operator));
        // Removes the empty directory so that later tests can write the file again.
        Files.delete(FILE);
        assertTrue(operator.replies().get(1).startsWith("[failure] §c设置掉落倍率时发生错误"));
    }

    @Test
    void blockDropsGainExtraStacksAtTheBlockCentre() {
        // At rate 3 each stack gains count × 2: 4 cobblestone gives 8 and 1 flint gives 2, placed
        // at block centre 3.5 64.5 -1.5 after the two originals.
        MultiDrop.setDropRate(3.0);
        ServerLevel level = new ServerLevel();
        List<ItemEntity> drops = breakBlock(level, item("cobblestone", 4), item("flint", 1));
        assertEquals("[8 cobblestone at 3.5 64.5 -1.5, pick-up delay 10, 2 flint at 3.5 64.5 -1.5, pick-up delay 10]",
                drops.subList(2, 4).toString());
        // Extras are added to the event's list, not spawned into the level.
        assertTrue(level.entities.isEmpty());
        MultiDrop.setDropRate(2.5);
        // 3 × 1.5 = 4.5 extra, so 4 or 5 passes.
        int extra = breakBlock(level, item("dirt", 3)).get(1).getItem().getCount();
        assertTrue(extra == 4 || extra == 5);
        MultiDrop.setDropRate(100);
        // 2 × 99 = 198 extra dirt splits into 64, 64, 64 and 6, which with the original makes 5
        // entities.
        assertEquals(5, breakBlock(level, item("dirt", 2)).size());
        MultiDrop.setDropRate(1.0);
        assertEquals(1, breakBlock(level, item("dirt", 3)).size());
    }

    @Test
    void mobDropsGainExtraStacksAtTheMob() {
        MultiDrop.setDropRate(100);
        ServerLevel level = new ServerLevel();
        List<ItemEntity> drops = new ArrayList<>(List.of(item("rotten_flesh", 1)));
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(new LivingEntity(level, new EntityType("zombie"), 8, 64, 8), drops));
        // 1 × 99 = 99 extra flesh splits into 64 and 35, placed at the mob's position.
        assertEquals("[64 rotten_flesh at 8.0 64.0 8.0, pick-up delay 10, 35 rotten_flesh at 8.0 64.0 8.0, pick-up delay 10]",
                drops.subList(1, 3).toString());
        assertTrue(level.entities.isEmpty());
    }

    @Test
    void configFileCorrectsARateOutOfRange() throws Exception {
        // 5000 exceeds the 1000 maximum. The stub spec resets it to the default 1.0, while
        // NeoForge clamps it to 1000, so the check accepts any in-range rate that was written
        // back.
        Files.writeString(FILE, "[general]\ndropRate = 5000\n");
        CONTAINER.registerConfig(ModConfig.Type.COMMON, DropRateConfig.SPEC);
        double rate = MultiDrop.getDropRate();
        assertTrue(rate >= 1 && rate <= 1000 && Files.readString(FILE).contains("dropRate = " + rate));
    }

    private static ItemEntity item(String id, int count) {
        return new ItemEntity(null, 0, 0, 0, new ItemStack(id, count), 0, 0, 0);
    }

    private static List<ItemEntity> breakBlock(ServerLevel level, ItemEntity... drops) {
        BlockPos pos = new BlockPos(3, 64, -2);
        return NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, new ArrayList<>(List.of(drops)))).getDrops();
    }
}
