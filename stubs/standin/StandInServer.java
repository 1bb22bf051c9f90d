// Stand-in for the NeoForge loader and a Minecraft server: loads the mod, runs /droprate, drops items.
package standin;

import com.example.multidrop.MultiDrop;
import com.mojang.brigadier.CommandDispatcher;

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
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public class StandInServer {
    /** Arguments: {@code <rate> <item> <count> ...}. */
    public static void main(String[] args) {
        // Builds the mod by hand with a fresh mod bus and a config folder named config; the
        // NeoForge loader instead finds the @Mod class and passes in its own bus and container.
        new MultiDrop(BusBuilder.builder().build(), new ModContainer(MultiDrop.MOD_ID, Path.of("config")));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // Runs the bare query as the console, with permission 4 and no player, before any rate is
        // set.
        dispatcher.execute("droprate", new CommandSourceStack(4, null));
        try {
            // Catches the stub dispatcher's IllegalArgumentException, which also covers
            // NumberFormatException for a non-numeric rate; a real dispatcher throws
            // CommandSyntaxException. A missing first argument is not caught.
            dispatcher.execute("droprate " + args[0], new CommandSourceStack(4, new ServerPlayer()));
        } catch (IllegalArgumentException e) {
            System.out.println("Error: " + e.getMessage());
        }
        ServerLevel level = new ServerLevel();
        // Places every block drop exactly at the block centre, whereas Minecraft scatters each one
        // up to a quarter block around it.
        List<ItemEntity> block = drops(0.5, 64.5, 0.5, args);
        NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, new BlockPos(0, 64, 0), block));
        List<ItemEntity> mob = drops(8, 64, 8, args);
        LivingEntity zombie = new LivingEntity(level, new EntityType("entity.minecraft.zombie"), 8, 64, 8);
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(zombie, mob));
        // The game then spawns the drops.
        for (List<ItemEntity> drops : List.of(block, mob)) {
            for (ItemEntity drop : drops) {
                level.addFreshEntity(drop);
                System.out.println("Drop: " + drop);
            }
        }
    }

    private static List<ItemEntity> drops(double x, double y, double z, String[] args) {
        List<ItemEntity> drops = new ArrayList<>();
        // Builds the drops from item-count pairs in the arguments rather than from loot tables.
        // With arguments 3 dirt 2 flint, indices 1 and 2 give 2 dirt, and the lone flint is
        // skipped because 3 + 1 is not below 4.
        for (int i = 1; i + 1 < args.length; i += 2) {
            drops.add(new ItemEntity(null, x, y, z, new ItemStack(args[i], Integer.parseInt(args[i + 1])), 0, 0, 0));
        }
        return drops;
    }
}
