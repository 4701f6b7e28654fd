// Stand-in for Minecraft's client main class: starts the client, runs the mods' entrypoints as Fabric does,
// opens a single-player void world and reads console verbs (see README) from standard input.
package net.minecraft.client.main;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.BlockEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5365;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_765;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

/**
 * Runs the mods' entrypoints, builds a single-player world, then drives it from console lines
 * rather than a window loop: `run` applies each line, then `tick` fires the server's and the
 * client's post-tick events once. Unlike Minecraft, which ticks twenty times a second and renders
 * continuously, time here moves only once per line or by the `tick` verb, and a frame is drawn
 * only by the `render` verb.
 */
public class Main {
    private static final Map<String, Integer> KEYS = Map.of("enter", 257, "backspace", 259, "right", 262, "left", 263,
            "down", 264, "up", 265, "r", 82);
    private static class_310 client;
    private static MinecraftServer server;
    private static boolean cheats = true;

    public static void main(String[] args) throws Exception {
        class_2246.bootstrap();
        client = new class_310();
        try {
            for (String name : Launcher.getEntrypoints("main")) ((ModInitializer) create(name)).onInitialize();
            for (String name : Launcher.getEntrypoints("client")) ((ClientModInitializer) create(name)).onInitializeClient();
            server = client.server = new MinecraftServer();
            client.field_1687 = new class_638(server.level);
            client.field_1719 = client.field_1724 = new class_746(client.field_1687);
            for (class_1657 player : players()) {
                player.y = 64;
                player.method_31549().field_7477 = true;
            }
            System.out.println("[game] Single-player world ready at 0 64 0; type console verbs, quit to stop.");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                if (line.isBlank()) continue;
                try {
                    run(line.trim());
                } catch (RuntimeException e) {
                    System.out.println("[error] " + e);
                }
                tick();
            }
        } finally {
            client.method_22683().close();
        }
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name, true, Main.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    private static List<class_1657> players() {
        return List.of(server.player, client.field_1724);
    }

    private static void tick() {
        server.tick();
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    private static void run(String line) {
        String[] a = line.split("\\s+");
        class_3218 level = server.level;
        switch (a[0]) {
            case "setblock" -> place(pos(a, 1), a[4]);
            case "fill" -> {
                class_2338 from = pos(a, 1), to = pos(a, 4);
                for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++)
                    for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++)
                        for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++)
                            place(new class_2338(x, y, z), a[7]);
            }
            case "block" -> {
                class_2338 pos = pos(a, 1);
                System.out.println("[block] " + level.method_8320(pos) + (level.method_8321(pos) != null ? " " + level.method_8321(pos).method_38242() : ""));
            }
            case "tp" -> players().forEach(p -> {
                p.x = Double.parseDouble(a[1]);
                p.y = Double.parseDouble(a[2]);
                p.z = Double.parseDouble(a[3]);
            });
            case "turn" -> players().forEach(p -> {
                p.yaw = Float.parseFloat(a[1]);
                p.pitch = Float.parseFloat(a[2]);
            });
            case "look" -> client.field_1765 = a[1].equals("none") || level.method_8320(pos(a, 1)).method_26215()
                    ? new class_239(class_239.class_240.field_1333) : new class_3965(pos(a, 1));
            case "hold" -> {
                class_1792 item = registered(class_2378.ITEM, a[1]);
                boolean offhand = a.length > 2 && a[2].equals("offhand");
                for (class_1657 p : players()) {
                    if (offhand) p.offHand = new class_1799(item);
                    else p.mainHand = new class_1799(item);
                }
            }
            case "cheats" -> cheats = a[1].equals("on");
            case "gamemode" -> players().forEach(p -> p.method_31549().field_7477 = a[1].equals("creative"));
            case "click" -> click(a[1].equals("left") ? client.field_1690.field_1886 : client.field_1690.field_1904);
            case "press" -> {
                int key = KEYS.containsKey(a[1]) ? KEYS.get(a[1]) : Integer.parseInt(a[1]);
                client.field_1690.field_1839.stream().filter(k -> k.type == class_3675.class_307.field_1668 && k.key == key).forEach(class_304::click);
            }
            case "scroll" -> {
                long window = client.method_22683().method_4490();
                GLFWScrollCallback callback = GLFW.glfwSetScrollCallback(window, null);
                if (callback != null) {
                    GLFW.glfwSetScrollCallback(window, callback);
                    callback.invoke(window, 0, Double.parseDouble(a[1]));
                }
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "render" -> render();
            case "graphics" -> client.field_1690.method_42534().method_41748(class_5365.values()[List.of("fast", "fancy", "fabulous").indexOf(a[1])]);
            case "creative" -> {
                for (class_1761 tab : class_2378.CREATIVE_MODE_TAB.values()) {
                    List<class_1799> items = tab.displayItems();
                    System.out.println("[creative] tab " + tab.getDisplayName().getString() + ", icon " + class_2378.ITEM.getKey(tab.getIconItem().method_7909()));
                    for (class_1799 stack : items) {
                        class_2960 id = class_2378.ITEM.getKey(stack.method_7909());
                        System.out.println("[creative]   " + class_2561.translate("item." + id.toString().replace(':', '.')) + " (" + id
                                + "), max stack " + stack.method_7909().getMaxStackSize());
                    }
                }
            }
            case "controls" -> {
                for (class_304 k : client.field_1690.field_1839) {
                    String key = k.type == class_3675.class_307.field_1672 ? (k.key == 0 ? "left" : "right") + " click"
                            : KEYS.entrySet().stream().filter(e -> e.getValue() == k.key).map(Map.Entry::getKey).findFirst().orElse("key " + k.key);
                    System.out.println("[controls] " + class_2561.translate(k.name) + " | " + class_2561.translate(k.category) + " | " + key);
                }
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown verb: " + a[0]);
                server.commands.performPrefixedCommand(new class_2168(server.player, cheats ? 4 : 0), line);
            }
        }
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static void place(class_2338 pos, String spec) {
        int props = spec.indexOf('['), data = spec.indexOf('{');
        class_2680 state = registered(class_2378.BLOCK, spec.substring(0, props >= 0 ? props : data >= 0 ? data : spec.length())).method_9564();
        if (props >= 0) {
            for (String pair : spec.substring(props + 1, spec.indexOf(']')).split(",")) {
                String[] kv = pair.split("=");
                class_2769<?> property = state.method_28501().stream().filter(p -> p.method_11899().equals(kv[0])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown property " + kv[0]));
                state = with(state, property, kv[1]);
            }
        }
        server.level.method_8652(pos, state, 3);
        if (data >= 0 && server.level.method_8321(pos) != null) {
            class_2487 tag = new class_2487();
            for (String pair : spec.substring(data + 1, spec.lastIndexOf('}')).split(",")) {
                String[] kv = pair.split(":", 2);
                tag.values.put(kv[0], kv[1]);
            }
            server.level.method_8321(pos).method_11014(tag);
        }
    }

    private static <T> T registered(class_2378<T> registry, String name) {
        class_2960 id = new class_2960(name);
        T value = registry.method_10223(id);
        if (!id.equals(registry.getKey(value))) throw new IllegalArgumentException("Unknown id " + id);
        return value;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return state.method_11657(property, property.method_11900(value).orElseThrow(() -> new IllegalArgumentException("Bad value " + value)));
    }

    private static void click(class_304 button) {
        button.click();
        button.setDown(true);
        class_746 player = client.field_1724;
        // Unlike Minecraft, no block interaction runs here except this case: a left click on a
        // non-air block hit, while the player's `field_7477` flag is set, fires the block-break
        // event and sets air unless a listener answers false.
        if (button == client.field_1690.field_1886 && client.field_1765 instanceof class_3965 hit && player.method_31549().field_7477) {
            class_2338 pos = hit.method_17777();
            class_2680 state = server.level.method_8320(pos);
            if (!state.method_26215() && !BlockEvent.BREAK.invoker().breakBlock(server.level, pos, state, server.player, null).isFalse())
                server.level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
        tick();
        button.setDown(false);
    }

    private static void render() {
        class_746 player = client.field_1724;
        class_243 eyes = new class_243(player.x, player.y + 1.62, player.z);
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        buffers.camera = eyes;
        class_5365 before = client.field_1690.method_42534().method_41753();
        // Draws a single frame on demand at partial tick 1.0, from a camera 1.62 above the
        // player's feet, with fresh matrices and a new light texture, whereas Minecraft renders
        // every frame from its own camera.
        client.field_1769.renderLevel(new class_4587(), 1.0f, System.nanoTime(), false, new class_4184(eyes), new class_757(), new class_765(), new Matrix4f());
        buffers.method_22993();
        if (client.field_1690.method_42534().method_41753() != before)
            System.out.println("[render] graphics: " + client.field_1690.method_42534().method_41753());
    }
}
