// Stand-in for Minecraft's integrated server: one void level, its commands and the single player.
package net.minecraft.server;

import dev.architectury.event.events.common.TickEvent;

import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_3218 level = new class_3218();
    public final class_2170 commands = new class_2170();
    public final class_3222 player = new class_3222(level);

    /**
     * Fires only SERVER_POST. The real server also ticks its levels.
     */
    public void tick() {
        TickEvent.SERVER_POST.invoker().tick(this);
    }
}
